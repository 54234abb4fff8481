/*
 * Shows a titled message dialog with cancel and confirm buttons; each button first notifies the
 * PublicTextDialogInterface and then dismisses the dialog.
 */
package com.zenterix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenterix.common.R;
import com.zenterix.common.myinterface.PublicTextDialogInterface;

/**
 * 文字内容弹窗
 */
public class PublicTextDialog extends Dialog {
    public PublicTextDialog(Context context, String Title, String Content, final PublicTextDialogInterface publicTextDialogInterface) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_public_text_layout);
        TextView tvTitie = findViewById(R.id.tv_dialog_title);
        TextView tvContent = findViewById(R.id.tv_dialog_content);
        tvTitie.setText(Title);
        tvContent.setText(Content);
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the dialog is still showing while it
                // executes.
                publicTextDialogInterface.cancleClick();
                dismiss();
            }
        });

        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicTextDialogInterface.enterClick();
                dismiss();
            }
        });

        // Touches outside the dialog no longer close it, but the back key still cancels it by
        // default, and that path calls neither cancleClick nor enterClick.
        setCanceledOnTouchOutside(false);
    }
}
