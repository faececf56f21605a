/*
 * Shows the messages of one type, chosen by the type that the caller puts in the intent. initData
 * passes that type to NotifyListPtrPresenter, which loads the rows drawn by NotifyListAdapter.
 * Tapping a message marks it read, redraws the list and then opens a screen chosen by the
 * message's action code.
 */
package com.valrorio.app.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrorio.app.framework.fragment.CommonPtrFragment;
import com.valrorio.app.module.mine.adapter.NotifyListAdapter;
import com.valrorio.app.module.mine.presenter.NotifyListPtrPresenter;
import com.valrorio.app.modules.auction.data.response.mobile.MResMessageListMessageData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.NumberUtil;
import com.valrorio.appbase.famework.adapter.QuickAdapter;

public class MineNotifyListFragment extends CommonPtrFragment<MResMessageListMessageData>
{
    /**
     * The intent extra key that carries the message type. Callers must use the same key.
     */
    public static final String NOTYFY_TYPE = "NOTYFY_TYPE";

    private NotifyListPtrPresenter mPtrPresenter;

    @Override
    protected void initData()
    {
        super.initData();

        Intent intent = getIntent();

        if (intent != null)
        {
            // A missing extra falls back to type 0. A null intent leaves the presenter's type
            // unset.
            int messageType = intent.getIntExtra(NOTYFY_TYPE, 0);
            getPtrPresenter().setMessageType(messageType);
        }
    }

    /**
     * The return type is narrowed so that setMessageType and readMessage can be called without a
     * cast. One instance is created lazily and reused.
     */
    @Override
    protected NotifyListPtrPresenter getPtrPresenter()
    {
        if (mPtrPresenter == null)
        {
            mPtrPresenter = new NotifyListPtrPresenter(this);
        }
        return mPtrPresenter;
    }

    @Override
    protected String getFragmentTitle()
    {
        return "消息列表";
    }

    @Override
    public QuickAdapter<MResMessageListMessageData> createAdapter()
    {
        return new NotifyListAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        MResMessageListMessageData item = (MResMessageListMessageData) parent.getAdapter().getItem(position);
        if (item != null)
        {
            // The message is marked read, then notifyDataSetChanged redraws the row at once,
            // before the next screen opens.
            getPtrPresenter().readMessage(item);
            getAdapter().notifyDataSetChanged();
            // Action 1 treats extraData as a numeric car id, with 0 passed as the fallback. Action
            // 2 shows extraData as text, and action 3 opens it as a web page. Any other action
            // only marks the message read.
            switch (item.getAction())
            {
                case 1:
                    FragmentJumpUtil.toCarDetail(getUsualFragment(), NumberUtil.getLong(item.getExtraData(), 0), false, true);
                    break;
                case 2:
                    FragmentJumpUtil.toText(getUsualFragment(), "消息", item.getExtraData());
                    break;
                case 3:
                    FragmentJumpUtil.toWeb(getUsualFragment(), "消息", item.getExtraData());
                    break;
            }
        }

    }
}
