/*
 * Callback that receives the index of the selected tab.
 */
package com.zenterix.common.myinterface;

public interface SelectTabInterface {
    void onTabSelectedListener(int index);
}
