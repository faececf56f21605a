/*
 * Edits the push notification settings: an on/off switch and a do-not-disturb window.
 * NotifySettingPresenter holds the current values. initView copies them into the views, and
 * setEvent wires the switch and the time row so that changes are sent through the presenter. Times
 * are handled as seconds from midnight in whole-hour steps and shown as "HH:00".
 */
package com.valrorio.app.module.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.common.collect.Lists;
import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.mine.presenter.NotifySettingPresenter;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.valrorio.app.widget.wheel.TakeTimeDialog;
import com.valrorio.app.widget.wheel.TimeType;
import com.rallanex.app.auction.R;

import java.util.List;
import java.util.Locale;

public class MineNotifySettingFragment extends BaseFragment
{
    private NotifySettingPresenter mPresenter;

    @Override
    public int getLayoutId()
    {
        return R.layout.mine_notify_setting_fragment;
    }

    @Override
    protected TitleView initTitleView()
    {
        return getViews(R.id.common_title);
    }

    @Override
    protected void initData()
    {
        // initView reads from this presenter, so it must exist before initView runs.
        mPresenter = new NotifySettingPresenter(this);
    }

    @Override
    protected void initView()
    {
        CheckBox pushCheckBox = ViewUtil.getHolderView(getView(),R.id.mine_push_setting_switch);
        pushCheckBox.setChecked(mPresenter.isPushOn());
        LineViewText freeLine = ViewUtil.getHolderView(getView(),R.id.mine_push_setting_free_time_line);
        freeLine.setText(mPresenter.getFreeTimeDes());
    }

    @Override
    protected void setEvent()
    {
        // Each change of the switch sends the new on/off value through the presenter.
        ViewUtil.bindLineAndSwitch(getView(), R.id.mine_push_setting_switch_line, R.id.mine_push_setting_switch, new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
            {
                mPresenter.requestPushOn(checked);
            }
        });

        ViewUtil.setViewClickListener(getView(), R.id.mine_push_setting_free_time_line, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showFreeTimeDialog();
            }
        });
    }

    private void showFreeTimeDialog()
    {
        TakeTimeDialog<Long> takeTimeDialog = new TakeTimeDialog<>();
        // The dialog receives its defaults as "HH:00" strings, while its wheels hold Long seconds.
        // For example, a start of 7200 is passed as "02:00".
        takeTimeDialog.setDefaultDatas(getSecondFormat(mPresenter.getStartFreeTime()), getSecondFormat(mPresenter.getEndFreeTime()));
        takeTimeDialog.setOnSelectedCompleteListener(new TakeTimeDialog.OnSelectedComplete<Long>()
        {

            @Override
            public void selectedDatas(Long value1, Long value2)
            {
                // The label is updated before the request is sent, so it shows the chosen window
                // right away.
                String timeDesc = mPresenter.getFreeTimeDes(value1, value2);
                LineViewText freeLine = ViewUtil.getHolderView(getView(),R.id.mine_push_setting_free_time_line);
                freeLine.setText(timeDesc);
                mPresenter.requestSetFreeTime(value1, value2);
            }
        });
        takeTimeDialog.setTimeType(new TimeType()
        {
            @Override
            public List<Long> getWheel1Datas()
            {
                // Builds 24 entries, 0, 3600, …, 82800, one for each whole hour from 00:00 to
                // 23:00. The end wheel below uses the same list.
                List<Long> datas = Lists.newArrayList();
                for (long i = 0; i < 24; i++)
                {
                    datas.add(3600 * i);
                }

                return datas;
            }

            @Override
            public List<Long> getWheel2Datas()
            {
                List<Long> datas = Lists.newArrayList();
                for (long i = 0; i < 24; i++)
                {
                    datas.add(3600 * i);
                }

                return datas;
            }

            @Override
            public TextGetter<Long> getWheel1TextGetter()
            {
                return new TextGetter<Long>()
                {
                    @Override
                    public String getText(Long s)
                    {
                        // Seconds are converted to whole hours and zero-padded: 82800 / 3600 = 23
                        // gives "23:00", and 0 gives "00:00".
                        return String.format(Locale.getDefault(), "%02d:00", s / 3600);
                    }
                };
            }

            @Override
            public TextGetter<Long> getWheel2TextGetter()
            {
                return new TextGetter<Long>()
                {
                    @Override
                    public String getText(Long s)
                    {
                        return String.format(Locale.getDefault(), "%02d:00", s / 3600);
                    }
                };
            }
        });
        // The dialog is shown through the child fragment manager, with this text as its tag.
        takeTimeDialog.show(getChildFragmentManager(), "免打扰时间对话框");
    }

    /**
     * The minutes are always written as "00" and partial hours are dropped: 5400 / 3600 = 1 gives
     * "01:00".
     */
    private String getSecondFormat(long second)
    {
        return String.format(Locale.getDefault(), "%02d:00", second / 3600);
    }
}
