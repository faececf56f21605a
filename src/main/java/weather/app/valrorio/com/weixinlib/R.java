package weather.app.valrorio.com.weixinlib;

public final class R {
}
