/*
 * Builds List<NameValuePair> form fields, the type GsonUtil.getJsonpost URL-encodes as a POST
 * body, with one method per request kind mapping its arguments to the server's field names.
 */
package ygxx.owen.show.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 传递提交的参数信息
 */
public class Jsonutil {
    // 获取按专题名请求的参数
    public List<NameValuePair> getSpecia(String topicName) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("topicName", topicName));
        return params;
    }

    /**
     * The image content and its name go in as two fields, passed through unchanged.
     */
    public List<NameValuePair> getparameters(String imgName, String imgStr) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("imgStr", imgStr));
        params.add(new BasicNameValuePair("imgName", imgName));
        return params;
    }

    /**
     * Three fields carry the "refund." prefix, while buyerMsg and imageJson do not; all arguments
     * are passed through unchanged.
     */
    public List<NameValuePair> getgoodsupinfo(String refundNo, String logistics, String trackNo, String buyerMeg, String imageMeg) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("refund.refundNo", refundNo));//退货单号
        params.add(new BasicNameValuePair("refund.logisticsCo", logistics));//退货快递
        params.add(new BasicNameValuePair("refund.trackingNo", trackNo));//退货快递号
        params.add(new BasicNameValuePair("buyerMsg", buyerMeg));
        params.add(new BasicNameValuePair("imageJson", imageMeg));
        return params;
    }

    //申请退款，退货提交信息
    public List<NameValuePair> getupinfo(Context context, String id, String refundno, String amount, String applyCause, String imagejson) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // id and refundno must be non-null because equals is called on them. When id is "0" and
        // refundno is empty, a toast is shown and an empty list is returned.
        if (id.equals("0") && refundno.equals("")) {
            Toast.makeText(context, "订单不存在，无法提交", Toast.LENGTH_SHORT).show();
        } else {
            // An order-item id takes precedence: id "12" with refundno "R1" sends orderItem.id=12
            // and drops the refund number, while id "0" with "R1" sends refund.refundNo=R1.
            if (!id.equals("0")) {
                params.add(new BasicNameValuePair("orderItem.id", id));
            } else if (!refundno.equals("")) {
                params.add(new BasicNameValuePair("refund.refundNo", refundno));
            }
            params.add(new BasicNameValuePair("refund.amount", amount));//退款金额
            params.add(new BasicNameValuePair("refund.applyCause", applyCause));
            params.add(new BasicNameValuePair("imageJson", imagejson));
        }
        return params;
    }
}
