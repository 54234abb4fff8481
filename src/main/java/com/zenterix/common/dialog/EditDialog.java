/*
 * Shows a titled dialog with a single text field and passes what the user typed to a
 * PublicEditDialogInterface. The cancel button reports cancleClick and then closes. The enter
 * button reports enterClick with the text and closes only when the text is not empty; otherwise it
 * shows a toast and stays open.
 */
package com.zenterix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenterix.common.R;
import com.zenterix.common.myinterface.PublicEditDialogInterface;
import com.zenterix.common.util.ToastUtil;

/**
 * 输入弹窗
 */
public class EditDialog extends Dialog {
    public EditDialog(Context context, String Title, String Hint, final PublicEditDialogInterface publicEditDialogInterface) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_public_editlayout);
        TextView tvTitie = findViewById(R.id.tv_dialog_title);
        final EditText edtContent = findViewById(R.id.edt_content);
        edtContent.setHint(Hint);
        tvTitie.setText(Title);
        findViewById(R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicEditDialogInterface.cancleClick();
                dismiss();
            }
        });

        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses isEmpty, not trim, so input made only of spaces, such as "  ",
                // still counts as content and is passed on.
                if (!edtContent.getText().toString().isEmpty()) {
                    publicEditDialogInterface.enterClick(edtContent.getText().toString());
                    dismiss();
                } else {
                    ToastUtil.showShortToastCenter("输入内容不能为空");
                }
            }
        });


    }
}
