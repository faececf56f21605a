/*
 * Collects an auction amount typed in units of ten thousand yuan, checks it and reports it in
 * whole yuan to an AmountInputListener. The layout is inflated in onCreateView, then
 * onActivityCreated finds the amount field and wires the click and text handlers. confirm parses
 * the text and shows a toast for empty, non-numeric or below-0.01 input; otherwise it notifies the
 * listener and dismisses. The soft keyboard is shown shortly after onStart and hidden by the
 * overridden dismiss, which the buttons, the root click and confirm all call.
 */
package com.valrorio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.valrorio.app.util.StringUtil;
import com.valrorio.app.util.TextWatcherAdapter;
import com.rallanex.app.auction.R;

public class AuctionAmountInputDialog extends DialogFragment {

    public AuctionAmountInputDialog(){
        super();
    }

    /**
     * Optional receiver of the confirmed amount; confirm skips the callback when it is null but
     * still dismisses.
     */
    private AmountInputListener mAmountInputListener;

    public AmountInputListener getAmountInputListener() {
        return mAmountInputListener;
    }

    public void setAmountInputListener(AmountInputListener amountInputListener) {
        mAmountInputListener = amountInputListener;
    }

    /**
     * Set in initView during onActivityCreated and null before then, so confirm and
     * switchInputMethod rely on that step having run.
     */
    EditText mEdtAmount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_amount_input, container, false);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super builds the dialog, since setStyle only affects a dialog
        // created after the call.
        setStyle(DialogFragment.STYLE_NORMAL, com.valrorio.app.appbase.R.style.alert_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setEvent, which attaches a watcher to mEdtAmount and would
        // otherwise dereference null.
        initDatas();
        initView();
        setEvent();
    }

    private void initDatas() {

    }

    private void initView() {
        mEdtAmount = (EditText) getView().findViewById(R.id.edt_amount);
    }

    private void setEvent() {

        AQuery query = new AQuery(getView());

        getDialog().setCanceledOnTouchOutside(true);
        // A tap anywhere on layout_root closes the dialog through the overridden dismiss.
        query.id(R.id.layout_root).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // When StringUtil.keep2Decimal returns a string different from the typed text, the field
        // is rewritten with it and the cursor is moved to the end. The rewrite can fire this
        // watcher again, and the equality check stops it once the value no longer changes.
        mEdtAmount.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChange(CharSequence s) {
                if (s != null) {
                    String value = StringUtil.keep2Decimal(s);
                    if (!value.toString().equals(s.toString())) {
                        mEdtAmount.setText(value);
                        mEdtAmount.setSelection(value.length());
                    }
                }
            }
        });

        query.id(R.id.dialog_alert_sure_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionAmountInputDialog.this.confirm(v);
            }
        });

        query.id(R.id.dialog_alert_title_img_close).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionAmountInputDialog.this.dismissBtnClick(v);
            }
        });

        query.id(R.id.dialog_alert_cancel_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuctionAmountInputDialog.this.dismissBtnClick(v);
            }
        });

    }

    public void dismissBtnClick(View view) {
        dismiss();
    }

    public void confirm(View v) {
        String text = mEdtAmount.getText().toString();
        if(TextUtils.isEmpty(text)) {
            toast("请输入金额！");
        } else {
            try {
                // For example, "1.5" gives 1.5 * 10000 = 15000 yuan, and Math.round turns the
                // double product into the nearest whole yuan.
                double amount = parseAmount(text);
                // "0.005" is refused here, while "0.01" passes and becomes 100 yuan.
                if(amount < 0.01) {
                    toast("底价不能低于0.01万元");
                } else {
                    //单位万元，转化为元
                    if(mAmountInputListener != null)
                        mAmountInputListener.inputAmount(Math.round(amount * 10000));
                    dismiss();
                }
            } catch (NumberFormatException e) {
                toast("金额输入错误！");
            }

        }
    }

    /**
     * Double.parseDouble throws NumberFormatException on text such as "1..2", which confirm turns
     * into an error toast.
     */
    private double parseAmount(String text) throws NumberFormatException {
        return Double.parseDouble(text);
    }

    private void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The soft keyboard is requested 100 ms after start, once the view is attached; an
        // immediate request on the EditText may not open it. A dialog closed by then asks for none.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) switchInputMethod(true);
            }
        }, 100);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while mEdtAmount still holds the window token that
        // hideSoftInputFromWindow needs.
        switchInputMethod(false);
        super.dismiss();
    }

    /**
     * getContext is getActivity here, which is null after detach; the delayed call in onStart
     * checks for that before calling this.
     */
    private void switchInputMethod(boolean show) {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if(show)
            imm.showSoftInput(mEdtAmount, 0);
        else
            imm.hideSoftInputFromWindow(mEdtAmount.getWindowToken(), 0);
    }

    /**
     * Returns the host activity instead of the fragment's context, so it is null once the fragment
     * is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    public interface AmountInputListener {

        //amount以元为单位
        void inputAmount(long amount);

    }


}
