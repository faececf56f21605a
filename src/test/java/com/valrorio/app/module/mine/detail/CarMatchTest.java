package com.valrorio.app.module.mine.detail;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.websocket.WebSocketHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Car 103 is matching (top bid 5.20万 below the floor): the seller may change the price or refuse, the top buyer then agrees or refuses. */
public class CarMatchTest extends AppTest {

    /** Each test starts from the seeded match: no change of price, no decision. */
    @Before
    public void freshMatch() {
        // The server's car object outlives a test, so the keys a decision writes are removed to
        // return to the seeded match.
        synchronized (server) {
            JSONObject car = server.car(103);
            for (String k : new String[]{"result", "matchStatus", "modifyFloorPrice", "refuseMatchRole"}) car.remove(k);
        }
    }

    /** Job 11: the seller sells at a changed price (5.30万), the top buyer agrees, and the car is sold by matching. */
    @Test
    public void sellerChangesPriceAndBuyerAgrees() {
        FrameActivity home = startHome();
        FrameActivity seller = openCar103(home, "seller01");
        assertTrue(texts(seller.getWindow().getDecorView()).contains("正在撮合"));
        // From the top bid of 5.20万, two steps of 0.05万 give the 5.30万 the dialog asks about.
        click(seller, R.id.mine_car_detail_add_btn);
        click(seller, R.id.mine_car_detail_add_btn);
        click(seller, R.id.mine_car_detail_opera_change_btn);
        sure(seller, "确定要以5.30万出售此车吗？");
        // matchStatus 2 is the same changed-price state that changedPrice() seeds.
        waitFor(() -> car().getIntValue("matchStatus") == 2);
        // 5.30万 is 53000 yuan.
        assertEquals(53000, car().getDoubleValue("modifyFloorPrice"), 0);
        waitForTimed(() -> seller.findViewById(R.id.mine_car_detail_opera_change_btn) == null); // the push reloads the screen
        seller.finish();

        FrameActivity buyer = openCar103(home, "buyer01");
        assertTrue(texts(buyer.getWindow().getDecorView()).contains("同意"));
        click(buyer, R.id.mine_car_detail_opera_agree_btn);
        sure(buyer, "确定要以5.51万购买此车吗？"); // 5.30万 + 0.03万 + 0.05万 fees + 0.08万 transport to 杭州 + 0.05万 commission
        // Auction status 5 is the sold end. Status 6 in the refusal tests is the not-sold end.
        waitFor(() -> server.auctionStatus(103) == 5);
        waitForTimed(buyer::isFinishing);
        assertEquals("此车辆已被您购买，请在买车记录中查看！", ShadowToast.getTextOfLatestToast());
    }

    /** The seller refuses: the car is not sold, refused by the seller. */
    @Test
    public void sellerRefuses() {
        FrameActivity seller = openCar103(startHome(), "seller01");
        click(seller, R.id.mine_car_detail_opera_refuse_btn);
        sure(seller, "确定要拒绝此交易吗？拒绝后车辆将流拍！");
        waitFor(() -> server.auctionStatus(103) == 6);
        // refuseMatchRole 1 marks a refusal by the seller. The buyer test expects 2.
        assertEquals(1, car().getIntValue("refuseMatchRole"));
        waitForTimed(seller::isFinishing);
        assertEquals("此车辆已流拍，请在卖车记录中查看！", ShadowToast.getTextOfLatestToast());
    }

    /** The top buyer refuses the seller's changed price: the car is not sold, refused by the buyer. */
    @Test
    public void buyerRefusesChangedPrice() {
        changedPrice();
        FrameActivity buyer = openCar103(startHome(), "buyer01");
        click(buyer, R.id.mine_car_detail_opera_refuse_btn);
        sure(buyer, "确定要拒绝此交易吗？拒绝后不可恢复！");
        waitFor(() -> server.auctionStatus(103) == 6);
        assertEquals(2, car().getIntValue("refuseMatchRole"));
        waitForTimed(buyer::isFinishing);
    }

    /** A decision on a car that stopped matching meanwhile (the seller refused; the push was missed) is refused by the server. */
    @Test
    public void decisionOnCarNoLongerMatchingIsRefused() {
        changedPrice();
        FrameActivity buyer = openCar103(startHome(), "buyer01");
        // The websocket is closed so the server-side change below is not pushed. The screen still
        // offers agree.
        WebSocketHelper.getInstance().close();
        synchronized (server) {
            car().fluentPut("result", 6).put("refuseMatchRole", 1);
        }
        click(buyer, R.id.mine_car_detail_opera_agree_btn);
        // A null expected text presses 确定 without checking the dialog's wording.
        sure(buyer, null);
        waitFor(() -> "该车辆不在撮合中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, server.auctionStatus(103));
        assertEquals(1, car().getIntValue("refuseMatchRole"));
    }

    private static void changedPrice() {
        synchronized (server) {
            car().fluentPut("matchStatus", 2).put("modifyFloorPrice", 53000);
        }
    }

    /**
     * Returns the live object in the server's state, so writes through it change what the server
     * answers.
     */
    private static JSONObject car() {
        synchronized (server) {
            return server.car(103);
        }
    }

    /** Logs in and opens car 103 as the in-match list does (single-car mode). */
    private static FrameActivity openCar103(FrameActivity home, String account) {
        loginAs(home, account, "123456");
        FragmentJumpUtil.toCarDetail(page(home), 103, false, true);
        FrameActivity detail = next(home);
        // "拒绝" is waited for because both the seller's and the buyer's screens show it once the
        // match is loaded.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("拒绝"));
        return detail;
    }

    /** Checks the confirm dialog's text (when given) and presses its 确定. */
    private static void sure(FrameActivity activity, String expected) {
        // Gives the confirm dialog time to show before it is looked up.
        settle(100);
        View dialog = dialogOf(page(activity));
        if (expected != null) assertTrue(texts(dialog).toString(), texts(dialog).contains(expected));
        tap(dialog, "确定");
    }
}
