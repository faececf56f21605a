package com.valrorio.app.module.mine.detail;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.module.mine.presenter.ServerTimeHelper;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.websocket.WebSocketHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car detail in bidding (car 104 takes bids): the stepper, the bid, and bids of others pushed over the websocket. */
public class CarDetailBiddingTest extends AppTest {

    /** Job 10: a buyer boss enters the auction from home, raises the bid one step and bids; another user's bid then reaches the screen. */
    @Test
    public void bidRaisesThePriceAndAnotherUsersBidArrivesLive() throws Exception {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        // The click is repeated until an activity start is seen, so one click made before the home
        // page is ready does not fail the test.
        waitFor(() -> { click(home, R.id.index_main_enter_auction_layout); return shadowOf(home).peekNextStartedActivity() != null; });
        FrameActivity detail = next(home);
        waitFor(() -> price(detail).equals("5.00万"));
        assertTrue(page(detail) instanceof MineCarDetailFragment);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("宁波·别克 英朗 2019款 1.3T 自动精英型"));
        // The stepper opens one step of 0.05万 above the current price: 5.00万 gives 5.05.
        assertEquals("5.05", text(detail, R.id.mine_car_detail_add_edit));

        click(detail, R.id.mine_car_detail_add_btn);
        // One press of add raises the stepper by one step, 5.05 to 5.10.
        assertEquals("5.10", text(detail, R.id.mine_car_detail_add_edit));
        click(detail, R.id.mine_car_detail_adding_sure);
        waitForTimed(() -> price(detail).equals("5.10万"));
        assertEquals("加价完成！", ShadowToast.getTextOfLatestToast());
        // Once 5.10万 is the price, the stepper moves on to the next step, 5.15.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("5.15"));
        // The server's state is read under its lock, as everywhere in these tests.
        synchronized (server) {
            // 5.10万 is 51000 yuan.
            assertEquals(51000, server.car(104).getDoubleValue("price"), 0);
            assertEquals(1001, server.car(104).getLongValue("buyerId"));
        }

        // 52000 yuan is 5.20万. The websocket push must update both the price and the stepper
        // (5.25) without a reload.
        bidAsOtherBuyer(52000);
        waitForTimed(() -> price(detail).equals("5.20万"));
        assertEquals("5.25", text(detail, R.id.mine_car_detail_add_edit));
    }

    /** A bid equal to the current price is stopped by the screen's own check, and nothing is sent. */
    @Test
    public void bidNotAboveThePriceIsRefusedOnScreen() {
        FrameActivity detail = openCar104("buyer01");
        String shown = price(detail);
        double before = serverPrice();
        // One press of less brings the stepper from price plus one step down to the price itself.
        click(detail, R.id.mine_car_detail_less_btn);
        click(detail, R.id.mine_car_detail_adding_sure);
        assertEquals("您的报价需要大于最高报价！", ShadowToast.getTextOfLatestToast());
        // This gives any request that was wrongly sent time to reach the server before the price
        // is compared.
        settle(1500);
        assertEquals(before, serverPrice(), 0);
        assertEquals(shown, price(detail));
    }

    /** A bid that the server finds no longer above the price (the push was missed) shows the server's message. */
    @Test
    public void staleBidIsRefusedByTheServer() throws Exception {
        FrameActivity detail = openCar104("buyer01");
        // With the websocket closed, the other buyer's bid is never pushed. The screen keeps the
        // old price and stepper, so the bid sent below is stale.
        WebSocketHelper.getInstance().close();
        // 5000 yuan is 0.5万, more than the one step the stepper stands above the old price.
        double higher = serverPrice() + 5000;
        bidAsOtherBuyer(higher);
        click(detail, R.id.mine_car_detail_adding_sure);
        waitFor(() -> "出价须高于当前价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(higher, serverPrice(), 0);
    }

    /** The seller's boss sees the bid controls on his own car, but the server refuses the bid. */
    @Test
    public void sellerCannotBidOnOwnCar() {
        FrameActivity detail = openCar104("seller01");
        double before = serverPrice();
        click(detail, R.id.mine_car_detail_adding_sure);
        waitFor(() -> "不能给自己的车辆出价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, serverPrice(), 0);
        assertTrue(view(detail, R.id.mine_car_detail_my_car).isShown());
    }

    /** A car whose auction has not started shows the 999-second countdown once its start comes that near. */
    @Test
    public void notStartedCarShowsCountdownOnceStartIsNear() {
        ServerTimeHelper.getInstace().clear(); // forgets the clocks of servers that earlier test classes moved on
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        FragmentJumpUtil.toCarDetail(page(home), 106, false, true);
        FrameActivity detail = next(home);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("还未到拍卖时间，请耐心等待！"));
        assertFalse(view(detail, R.id.mine_car_detail_opera_rest_time_layout).isShown());
        try {
            // 6300 s of the 7200 s to its start pass, as the server's heart tells it
            ServerTimeHelper.getInstace().setServerTime(ServerTimeHelper.getInstace().getServerTime() + 6300_000, System.currentTimeMillis());
            waitForTimed(() -> view(detail, R.id.mine_car_detail_opera_rest_time_layout).isShown());
        } finally {
            // Clears the moved clock even when the wait fails, so later tests start from the real
            // time.
            ServerTimeHelper.getInstace().clear();
        }
    }

    /**
     * Waits until both the price and the stepper are filled, since the tests read them at once.
     */
    private static FrameActivity openCar104(String account) {
        FrameActivity home = startHome();
        loginAs(home, account, "123456");
        FragmentJumpUtil.toCarDetailForAddingPrice(page(home), 104);
        FrameActivity detail = next(home);
        waitFor(() -> !price(detail).isEmpty() && !text(detail, R.id.mine_car_detail_add_edit).isEmpty());
        return detail;
    }

    private static double serverPrice() {
        synchronized (server) {
            return server.car(104).getDoubleValue("price");
        }
    }

    private static String price(FrameActivity detail) {
        return text(detail, R.id.mine_car_detail_curr_price);
    }

    private static String text(FrameActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** Another buyer boss (赵经理, for his company 恒通汽车) bids on car 104 straight against the server, as his own phone would. */
    private static void bidAsOtherBuyer(double price) throws Exception {
        // The other buyer must select company 203 with a result of 0 before bidding.
        JSONObject login = post("account/userLogin", "account", "staff01", "password", "123456", "loginType", "1").getJSONObject("data");
        String uid = login.getString("userId"), session = login.getString("session");
        assertEquals(0, post("account/selectCompany", "UserId", uid, "Session", session, "companyId", "203").getIntValue("errCode"));
        JSONObject r = post("auction/addPrice", "UserId", uid, "Session", session, "screenId", "12", "auctionCarId", "104", "price", String.valueOf(price));
        // The server's errMsg is the assertion message, so a refused bid fails with its reason.
        assertEquals(r.getString("errMsg"), 0, r.getIntValue("errCode"));
    }

    /**
     * The arguments alternate name and value. An odd count throws on kv[i + 1]. Only values are
     * URL-encoded.
     */
    private static JSONObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.host() + "/auction/m/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The "\\A" delimiter reads the whole body as one token. An empty body makes next() throw.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(in.next());
        }
    }
}
