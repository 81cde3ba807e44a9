/*
 * Shows a bottom text-entry dialog for a live room where the user types a message, optionally
 * picks a text colour from a horizontal list, and sends it. Pressing confirm trims the text, masks
 * stored sensitive words through splitString, hands the result with the colour to the registered
 * OnTextSendListener, and closes the dialog. The colour list's click handler and the confirm
 * handler share currentColor, so the most recently accepted pick is the one sent. The soft
 * keyboard is forced open shortly after construction and hidden again on a successful send.
 */
package com.alrolio.mo.activity.live;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.alrolio.mo.R;
import com.alrolio.mo.adapter.input.ChoseColorAdapter;
import com.alrolio.mo.bean.ColorBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.ToastUtils;
import com.alrolio.mo.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class TextMsgInputDialog extends Dialog {
    private Context mContext;
    private OnTextSendListener mOnTextSendListener;

    private EditText messageTextView;
    private LinearLayout mConfirmArea;
    private LinearLayout rlDlg;
    private static final String TAG = "TextMsgInputDialog";
    private final LinearLayout ll_chose_color;
    private final ImageView iv_currentcolor;
    private final ChoseColorAdapter adapter;
    /**
     * The colour sent when the user never picks one; a list click overwrites it with an entry from
     * color.
     */
    private String currentColor = "#FFFFFF";
    private InputMethodManager imm;
    private TextView confirmBtn;
    /**
     * Reset to 0 by every dismiss call.
     */
    private int mLastDiff = 0;

    /**
     * Passed as the second argument of onTextSend on every send.
     */
    private boolean mDanmuOpen = false;
    /**
     * Indexed by list position in the colour click handler, so position 0 maps to the first entry
     * and position 6 to the last.
     */
    private String[] color = {"#45E17C", "#FF669E", "#FE66F5", "#FF786C", "#65A3FF", "#FFDD55", "#B981FF"};
    /**
     * The same list instance is handed to ChoseColorAdapter, so the click handler reads the
     * adapter's own items by position.
     */
    private List<ColorBean> data = new ArrayList<>();

    private int currenLevel;
    private boolean isLiver;  //是否是主播


    /**
     * Must be called before the user presses confirm, because the confirm handler calls the
     * listener without a null check.
     */
    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    /**
     * Everything is wired here, so the views, the colour list and all click handlers exist as soon
     * as the dialog is built.
     */
    public TextMsgInputDialog(final Context context, int theme) {
        super(context, theme);
        mContext = context;

        setContentView(R.layout.dialog_input_text);
        messageTextView = (EditText) findViewById(R.id.et_input_message);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        confirmBtn = (TextView) findViewById(R.id.confrim_btn);

        ll_chose_color = (LinearLayout) findViewById(R.id.ll_chose_color);

        iv_currentcolor = (ImageView) findViewById(R.id.iv_currentcolor);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ChoseColorAdapter(mContext, data);
        recyclerView.setAdapter(adapter);

        adapter.setIOnitemClickListener(new IOnitemClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Items whose isChose is false are refused with a toast and leave currentColor and
                // the preview image unchanged.
                if (!data.get(position).isChose()) {
                    ToastUtils.showToast(mContext.getString(R.string.nin_fen_si_bu_zhi_chi_zi_ti));
                    return;
                }

                // Each position sets both the colour string sent with the message and the preview
                // drawable; positions outside 0 to 6 change nothing.
                switch (position) {

                    case 0:
                        currentColor = color[0];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_green1, iv_currentcolor);
                        break;
                    case 1:
                        currentColor = color[1];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_pink2, iv_currentcolor);
                        break;
                    case 2:
                        currentColor = color[2];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_purperlight3, iv_currentcolor);
                        break;
                    case 3:
                        currentColor = color[3];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_oeange4, iv_currentcolor);
                        break;
                    case 4:
                        currentColor = color[4];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_blue5, iv_currentcolor);
                        break;
                    case 5:
                        currentColor = color[5];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_yellow6, iv_currentcolor);
                        break;
                    case 6:
                        currentColor = color[6];
                        UiUtils.setImageUseGild(R.drawable.iv_text_color_purple7, iv_currentcolor);
                        break;
                }
            }

        });


        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs 200 ms later on the view's message queue rather than inside the constructor,
        // forcing the keyboard open and then focusing the input field.
        messageTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                messageTextView.requestFocus();
            }
        }, 200);
        //push the message
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = messageTextView.getText().toString().trim();
                // Whitespace is trimmed before masking, so input made only of spaces reaches the
                // emptiness check as an empty string and shows the prompt toast.
                String content2 = splitString(content);


                if (!TextUtils.isEmpty(content2)) {
                    // The listener gets the masked text, not the raw input.
                    mOnTextSendListener.onTextSend(content2, mDanmuOpen, currentColor);
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    messageTextView.setText("");
                    dismiss();
                } else {
                    Toast.makeText(mContext, context.getString(R.string.input_text_message), Toast.LENGTH_LONG).show();
                }

                // Runs on both branches, so the field is also cleared after a rejected empty send.
                messageTextView.setText(null);
            }
        });
        messageTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test", "onKey " + event.getCharacters());
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });

        View rl = findViewById(R.id.close);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rlDlg = (LinearLayout) findViewById(R.id.rl_outside_view);
        rlDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view passed in is the outer layout itself, so this dismisses unless that
                // layout carries the input panel's id.
                if (view.getId() != R.id.rl_inputdlg_view) {
                    dismiss();
                }
            }
        });
        LinearLayout inputdlgViewLl = (LinearLayout) findViewById(R.id.rl_inputdlg_view);

    }

    /**
     * window 关闭的时候
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared on every close, whichever of the close button, the outer area or a successful
        // send triggered it.
        mLastDiff = 0;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 回调函数
     */
    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanMuOpen, String selectColor);

    }

    /**
     * Reads the stored "keyword" string, splits it on the full-width comma, and replaces every
     * occurrence of each non-empty keyword with three asterisks, in stored order. For example,
     * with "ab，cd" stored, "xabycd" becomes "x***y***". Because replacements run in sequence, a
     * later keyword can match text produced by an earlier replacement.
     */
    public String splitString(String content) {
        String sensitiveWord = SPUtils.getInstance().getString("keyword");

        Log.i("SSSSS", "sensitiveWord:<" + sensitiveWord);
        String[] keyWords = sensitiveWord.split("，");
        for (int i = 0; i < keyWords.length; i++) {
            Log.i("SSSSS", "循环 keyWords ：" + keyWords[i]);
            // an empty keyword would match between every character
            if (!TextUtils.isEmpty(keyWords[i]) && content.contains(keyWords[i])) {
                content = content.replace(keyWords[i], "***");
            }
        }


        Log.i("SSSSS", "content2 = " + content);
        return content;
    }


}
