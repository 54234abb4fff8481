/*
 * Shows a titled message with one confirm button that notifies TipsDialogInterface and then closes
 * the dialog.
 */
package com.zenterix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenterix.common.R;
import com.zenterix.common.myinterface.TipsDialogInterface;

public class TipsDialog extends Dialog {
    public TipsDialog(Context context, String Title, String Content, final TipsDialogInterface tipsDialogInterface) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_tips);
        TextView tvTitie = findViewById(R.id.tv_dialog_title);
        TextView tvContent = findViewById(R.id.tv_content);
        tvTitie.setText(Title);
        tvContent.setText(Content);
        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialogInterface.confirm();
                dismiss();
            }
        });

        // Outside touches are ignored, so the confirm button is the way out; the back key can
        // still cancel the dialog by default without calling confirm.
        setCanceledOnTouchOutside(false);
    }
}
