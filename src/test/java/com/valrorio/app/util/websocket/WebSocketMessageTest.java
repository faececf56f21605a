package com.valrorio.app.util.websocket;

import com.valrorio.app.AppTest;
import com.valrorio.app.modules.auction.data.response.mobile.MPResAuctionAddPriceNoticeData;
import com.valrorio.app.modules.auction.data.response.mobile.MResHeartData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** How pushes on the response socket are parsed and handed to the listeners of their tag. */
public class WebSocketMessageTest extends AppTest {

    /** A push reaches the listeners of its tag (slashes around tags do not count) with its errCode and errMsg; a missing errCode reads 0. */
    @Test
    public void pushReachesItsTagListenersWithErrCodeAndMessage() {
        // The slashes around the tag are dropped, so this listens on probe/one.
        List<Object[]> got = listen("/probe/one/");
        server.pushRaw("PushTag:probe/one\nData:{\"errCode\":7,\"errMsg\":\"会话过期\",\"data\":{\"serverMills\":5}}");
        // A space also separates the tag from Data, and a leading backslash on the tag is ignored.
        server.pushRaw("PushTag:\\probe/one Data:{\"data\":{\"serverMills\":6}}");
        waitFor(() -> mills(got).contains(5L) && mills(got).contains(6L)); // once per open response socket
        // Found by serverMills rather than position, because each open socket delivers its own
        // copy.
        Object[] first = got.get(mills(got).indexOf(5L)), second = got.get(mills(got).indexOf(6L));
        assertEquals(7, first[1]);
        assertEquals("会话过期", first[2]);
        // With no errCode the listener gets 0, and with no errMsg it gets null.
        assertEquals(0, second[1]);
        assertNull(second[2]);
    }

    /** A push of another tag, or without a Data part or PushTag, reaches no listener and breaks nothing. */
    @Test
    public void unknownTagOrIncompletePushReachesNoListener() {
        List<Object[]> got = listen("probe/two");
        server.pushRaw("PushTag:probe/other\nData:{\"errCode\":0,\"data\":{\"serverMills\":1}}");
        server.pushRaw("PushTag:probe/two");
        server.pushRaw("probe/two Data:{\"errCode\":0,\"data\":{\"serverMills\":2}}");
        server.pushRaw("PushTag:probe/two\nData:{\"errCode\":0,\"data\":{\"serverMills\":9}}");
        // Wait for the first delivery, then allow 100 ms for any wrong one to arrive.
        waitFor(() -> !got.isEmpty());
        settle(100);
        // Pushes arrive in order, so the earlier three were handled before 9. None of them may add
        // a call.
        assertEquals(Collections.singleton(9L), new HashSet<>(mills(got))); // each push arrives in order
    }

    /** An auction notice goes on EventBus only with errCode 0 and data. */
    @Test
    public void auctionNoticeWithErrorOrWithoutDataIsNotPosted() {
        // The socket must be open first, or the pushes below can reach no one.
        awaitSocket();
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        try {
            server.pushRaw("PushTag:auctionAddPriceBroadcast\nData:{\"errCode\":1,\"errMsg\":\"失败\",\"data\":{\"auctionCarId\":901}}");
            // errCode 0 with null data must not be posted.
            server.pushRaw("PushTag:auctionAddPriceBroadcast\nData:{\"errCode\":0,\"errMsg\":\"\",\"data\":null}");
            server.pushRaw("PushTag:auctionAddPriceBroadcast\nData:{\"errCode\":0,\"errMsg\":\"\",\"data\":{\"auctionCarId\":903,\"status\":1}}");
            waitFor(() -> !subscriber.got.isEmpty());
            settle(100);
            // Only car 903 may arrive. The errCode 1 push and the null-data push are both dropped.
            for (MPResAuctionAddPriceNoticeData d : subscriber.got) assertEquals(903, d.getAuctionCarId());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static class Subscriber {
        /**
         * Filled on the thread that posts the event and read by the test thread, hence a
         * copy-on-write list.
         */
        final List<MPResAuctionAddPriceNoticeData> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(MPResAuctionAddPriceNoticeData data) {
            got.add(data);
        }
    }

    /** Listens on a tag for heart-shaped data; each call is {data, errCode, errMsg}. Returns once the response socket is open. */
    private static List<Object[]> listen(String tag) {
        List<Object[]> got = new CopyOnWriteArrayList<>();
        WebSocketHelper.getInstance().addObjListener(tag, MResHeartData.class,
                (pushTag, data, errCode, errMsg) -> got.add(new Object[]{data, errCode, errMsg}));
        awaitSocket();
        return got;
    }

    private static List<Long> mills(List<Object[]> got) {
        List<Long> out = new ArrayList<>();
        // A call with null data maps to a null entry.
        for (Object[] call : got) out.add(call[0] == null ? null : ((MResHeartData) call[0]).getServerMills());
        return out;
    }

    /** The server greets each opened response socket with a heart. */
    private static void awaitSocket() {
        List<Object> hearts = new CopyOnWriteArrayList<>();
        // A listener on common/heart sees the greeting heart of each socket that opens.
        WebSocketHelper.getInstance().addObjListener("common/heart", MResHeartData.class,
                (pushTag, data, errCode, errMsg) -> hearts.add(data));
        waitFor(() -> !hearts.isEmpty() && server.pushClients() > 0); // a heart queued by an earlier test's socket does not count alone
    }
}
