/*
 * Lets the user pick or type the server base address at runtime. initData builds a preset list and
 * hands it to UrlAdapter, initView shows the current base URL in the edit box, and setEvent sends
 * both the confirm button and list taps into setBaseUrl. The edit box text is the shared state:
 * setBaseUrl writes it, and the adapter highlights whichever row equals it.
 */
package com.valrorio.app.module.common.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.mine.presenter.ServerTimeHelper;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.websocket.WebSocketHelper;
import com.valrorio.appbase.famework.adapter.QuickAdapter;
import com.rallanex.app.auction.R;

import java.util.ArrayList;
import java.util.List;

public class SwitchBaseUrlFragment extends BaseFragment {

    /**
     * Preset addresses plus any address applied from the edit box; the same list is the adapter's
     * data.
     */
    private List<String> mBaseUrls;

    private UrlAdapter mUrlAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_switch_base_url_fragment;
    }

    @Override
    protected void initData() {
        mBaseUrls = new ArrayList<String>();
        mBaseUrls.add("203.0.113.12:8080");
        mBaseUrls.add("203.0.113.83:8088");
        mBaseUrls.add("203.0.113.83:8181");
        mBaseUrls.add("server.example:8080");
        // initView binds this adapter to the list, so it must exist before initView runs.
        mUrlAdapter = new UrlAdapter();
        mUrlAdapter.setDatas(mBaseUrls);
    }

    @Override
    protected void initView() {
        EditText editText = ViewUtil.getHolderView(getView(), R.id.common_switch_base_url_edit);
        // Prefilling with the active base URL also makes the matching preset row highlighted when
        // the list first draws.
        editText.setText(ApplicationData.getInstance().getBaseUrl());

        ListView listView = ViewUtil.getHolderView(getView(), R.id.common_switch_base_url_list);
        listView.setAdapter(mUrlAdapter);
    }

    @Override
    protected void setEvent() {
        Button sureButton = ViewUtil.getHolderView(getView(), R.id.common_switch_base_url_sure_btn);
        sureButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Applies whatever is typed, even an address not in the list; setBaseUrl then
                // appends it.
                setBaseUrl(getEditUrl());
            }
        });

        ListView listView = ViewUtil.getHolderView(getView(), R.id.common_switch_base_url_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = (String)parent.getItemAtPosition(position);
                setBaseUrl(url);
            }
        });
    }

    private class UrlAdapter extends QuickAdapter<String> {
        @Override
        protected int getLayoutRes(int type) {
            return R.layout.common_switch_base_url_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, String data) {
            TextView textView = ViewUtil.getHolderView(convertView, R.id.common_switch_base_url_item_text);
            textView.setText(data);
            // The highlight follows the edit box text, not the applied URL, so typing alone moves
            // it only after the next notifyDataSetChanged.
            boolean isCurrUrl = getEditUrl().equals(data);
            ViewUtil.setViewVisible(convertView, R.id.common_switch_base_url_item_bg, isCurrUrl);
        }
    }

    /**
     * Order matters: the base URL is stored first because the WebSocket request and response URIs
     * are read back from ApplicationData, and the socket is closed before those URIs change and
     * reconnected after.
     */
    private void setBaseUrl(String baseUrl){
        ApplicationData.getInstance().setBaseUrl(baseUrl);
        // 更新websocket
        WebSocketHelper.getInstance().close();
        WebSocketHelper.getInstance().setRequestUri(ApplicationData.getInstance().getWebSocketRequestUri());
        WebSocketHelper.getInstance().setResponseUri(ApplicationData.getInstance().getWebSocketResponseUri());
        WebSocketHelper.getInstance().connect();

        ServerTimeHelper.getInstace().clear();

        EditText editText = ViewUtil.getHolderView(getView(), R.id.common_switch_base_url_edit);
        editText.setText(baseUrl);
        // contains() adds a custom address only once, so applying "server.example:8080" again
        // leaves the list at its current size.
        if(!mBaseUrls.contains(baseUrl)){
            mBaseUrls.add(baseUrl);
            mUrlAdapter.setDatas(mBaseUrls);
        }
        // Runs even when the list is unchanged so rows redraw with the highlight moved to the URL
        // just written into the edit box.
        mUrlAdapter.notifyDataSetChanged();
    }

    private String getEditUrl(){
        EditText editText = ViewUtil.getHolderView(getView(), R.id.common_switch_base_url_edit);
        return editText.getText().toString();
    }
}
