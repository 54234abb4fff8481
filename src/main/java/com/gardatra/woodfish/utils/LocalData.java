/*
 * Supplies the fixed lists of sounds, fish skins and backgrounds as bean lists, and marks the
 * chosen entry in each by comparing every index with an index stored under that list's own key.
 * One lazily created shared instance holds the parallel arrays, and each getter walks its arrays
 * by index and builds a new list on every call.
 */
package com.gardatra.woodfish.utils;

import com.zenterix.common.util.SPUtils;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.bean.AudioBean;
import com.gardatra.woodfish.bean.BackBean;
import com.gardatra.woodfish.bean.SkinBean;

import java.util.ArrayList;
import java.util.List;

public class LocalData {
    private static LocalData localData;
    public static LocalData getInstance() {
        if (localData == null) {
            localData = new LocalData();
        }
        return localData;
    }
    /**
     * audioName and audioPath are parallel: entry i of each forms item i, so both arrays must keep
     * the same length (8).
     */
    private String[] audioName = new String[]{"01","02","03","04","05","06","07","08"};
    private String[] audioPath = new String[]{
            "file:///android_asset/muyu0.mp3",
            "file:///android_asset/muyu1.mp3",
            "file:///android_asset/muyu2.mp3",
            "file:///android_asset/muyu3.mp3",
            "file:///android_asset/muyu4.mp3",
            "file:///android_asset/muyu5.mp3",
            "file:///android_asset/muyu6.mp3",
            "file:///android_asset/muyu7.mp3"};

    private int[] skinIcon = new int[]{ R.drawable.icon_skin1, R.drawable.icon_skin2};
    private int[] skinImg = new int[]{R.drawable.img_fish1,R.drawable.img_fish2};

    /**
     * Parallel with backImg; the first background entry carries 0 for both resources.
     */
    private int[] backIcon = new int[]{0,R.drawable.img_back2};
    private int[] backImg = new int[]{0,R.drawable.img_back_real2};

    /**
     * Six level images, left public so callers can index them directly.
     */
    public int[] levelImg = new int[]{R.drawable.icon_level1,R.drawable.icon_level2,R.drawable.icon_level3,
            R.drawable.icon_level4,R.drawable.icon_level5,R.drawable.icon_level6};

    public List<AudioBean> getAudioList(){
        List mlist = new ArrayList<>();
        for (int i = 0; i < audioName.length; i++) {
            // The stored index is read again on each pass. With nothing stored, the default 0
            // marks the first item, and an index outside 0..7 marks none. For example, audioClick
            // = 3 flags "04" with muyu3.mp3.
            if(i==(int)SPUtils.get("audioClick",0)){
                // For audio items, the third argument carries the selection and the fourth is
                // always true.
                mlist.add(new AudioBean(audioName[i],audioPath[i],true,true));
            }else {
                mlist.add(new AudioBean(audioName[i],audioPath[i],false,true));
            }
        }
        return mlist;
    }

    public List<BackBean> getBackList(){
        List mlist = new ArrayList<>();
        for (int i = 0;i< backIcon.length;i++){
            // The index is matched the same way against backClick, but here the third argument is
            // always true and the fourth carries the selection.
            if(i==(int)SPUtils.get("backClick",0)){
                mlist.add(new BackBean(backIcon[i],backImg[i],true,true));
            }else {
                mlist.add(new BackBean(backIcon[i],backImg[i],true,false));
            }
        }
        return mlist;
    }
    public List<SkinBean> getSkinList(){
        List mlist = new ArrayList<>();
        for (int i = 0;i< skinIcon.length;i++){
            // The skin list follows the back list layout: the third argument is always true, and
            // the fourth is true only at the index stored under skinClick (default 0).
            if(i==(int)SPUtils.get("skinClick",0)){
                mlist.add(new SkinBean(skinIcon[i],skinImg[i],true,true));
            }else {
                mlist.add(new SkinBean(skinIcon[i],skinImg[i],true,false));
            }
        }
        return mlist;
    }
}
