package ygxx.owen.testbean;

/**
 * The server-signed Alipay order string, handed to ZhifubaoPay.getzhifupay.
 */
public class zhifubaopay {
	private String payInfo;

	public String getPayInfo() {
		return payInfo;
	}
}
