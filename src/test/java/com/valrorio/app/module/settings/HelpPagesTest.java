/*
 * Robolectric tests walk the help pages served by the AppTest test server. The Mine rules line
 * opens a folder list, a folder opens its documents, and a document opens a web page whose loaded
 * URL is checked; the FAQ line shows a separate list. A second test seeds extra FAQ entries to
 * check the paging of the pull-to-refresh list.
 */
package com.valrorio.app.module.settings;

import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.MineMainFragment;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.ui.CommonWebFragment;
import com.valrorio.app.module.common.ui.CommonWebListFragment;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.widget.view.ptrview.CustomPtrListView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help pages: trading rules and FAQ lists, folders and documents. */
public class HelpPagesTest extends AppTest {

    /** Job 33: Mine rules line -> folder -> document opens its web page; the FAQ line lists its own documents. */
    @Test
    public void rulesFolderOpensItsDocumentsAndTheFaqLineItsOwnList() {
        FrameActivity home = startHome();
        openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        click(home, R.id.mine_lnv_opts_rule);
        FrameActivity rules = next(home);
        waitFor(() -> texts(rules.getWindow().getDecorView()).contains("拍卖规则"));
        assertTrue(texts(rules.getWindow().getDecorView()).contains("交易规则"));

        tap(rules.getWindow().getDecorView(), "拍卖规则");
        FrameActivity folder = next(rules);
        waitFor(() -> texts(folder.getWindow().getDecorView()).containsAll(Arrays.asList("竞价规则", "撮合规则")));
        tap(folder.getWindow().getDecorView(), "撮合规则");
        FrameActivity doc = next(folder);
        assertTrue(page(doc) instanceof CommonWebFragment);
        assertTrue(texts(doc.getWindow().getDecorView()).contains("撮合规则"));
        // The document page loads from the test server's host, so the expected URL is built from
        // server.host() rather than a fixed address.
        assertEquals("http://" + server.host() + "/auction/doc/rule2", shadowOf((WebView) view(doc, R.id.common_web_view)).getLastLoadedUrl());

        click(home, R.id.mine_lnv_opts_problems);
        FrameActivity faq = next(home);
        waitFor(() -> texts(faq.getWindow().getDecorView()).contains("如何出价"));
        // The FAQ list must not show the rules folders: each line lists only its own kind of
        // entry.
        assertFalse(texts(faq.getWindow().getDecorView()).contains("拍卖规则"));
    }

    /** A full page of 20 keeps pull-up on; the shorter next page turns it off. */
    @Test
    public void pullUpLoadsMoreUntilAShortPage() {
        synchronized (server) {
            JSONArray help = server.state().getJSONArray("help");
            // The test adds 24 root-level FAQ documents so the list runs past one page of 20.
            for (int i = 0; i < 24; i++) {
                help.add(new JSONObject().fluentPut("kind", 2).fluentPut("helpId", 100 + i).fluentPut("title", "问题" + i)
                        .fluentPut("parentId", 0).fluentPut("dirType", 2).fluentPut("level", 1).fluentPut("url", ""));
            }
        }
        FrameActivity home = startHome();
        FragmentJumpUtil.toWebList((UsualFragment) page(home), CommonWebListFragment.WEB_TYPE_QUESTION, 0, "常见问题");
        FrameActivity faq = next(home);
        CustomPtrListView list = view(faq, R.id.common_ptr_lv);
        waitFor(() -> list.getRefreshableView().getAdapter().getCount() >= 20);
        // BOTH means pull-down refresh and pull-up load-more are both on after a full first page.
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());

        list.pull(PullToRefreshBase.Mode.PULL_FROM_END);
        // The next page has fewer than 20 rows, so the list turns pull-up off and keeps only
        // PULL_FROM_START.
        waitFor(() -> list.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        // Header and footer views are taken out of the adapter count so that only data rows are
        // compared: 20 from the first page plus 5 from the second gives 25.
        assertEquals(25, list.getRefreshableView().getAdapter().getCount() - list.getRefreshableView().getHeaderViewsCount() - list.getRefreshableView().getFooterViewsCount());
    }
}
