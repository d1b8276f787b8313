/*
 * Binds a list of shop orders to rows that show the shop name, a status text, a right and a left
 * action button, money totals and a nested list of the order's items, and runs the actions those
 * buttons start. getbtnstate folds an order's pay status, order status and comment flag into an
 * index from 0 to 8. That index picks the row's texts, colors and visibilities from six parallel
 * arrays and decides what each click does. Pay, cancel, delete and confirm-receipt requests run on
 * ThreadPool and post their replies through Handlers, so orderList changes and
 * notifyDataSetChanged happen on the thread that built the adapter. On success the full list
 * (types 1) mostly updates the order's status in place, while a category list removes the row; a
 * delete removes it in both.
 */
package com.jalnevo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.test.AddCommentActivity;
import com.jalnevo.test.LogisticsDetailActivity;
import com.jalnevo.test.OrderDetailActivity;

import java.math.BigDecimal;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.PayResult;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.show.utils.ZhifubaoPay;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.ssh.bean.ProductOrderItem;
import ygxx.owen.testbean.ToastShow;
import ygxx.owen.testbean.Weixinpay;
import ygxx.owen.testbean.Wxpayapiitem;
import ygxx.owen.testbean.zhifubaopay;

public class NewOrderListAdapter extends BaseAdapter {
    /**
     * Endpoints built once in the constructor as the config's context path plus a path. The order
     * number is appended directly to the cancel and delete URLs, while confirm receipt adds it as
     * an orderNo query parameter.
     */
    String myorderCancel, deleteOrderUrl, modifyOrderStateUrl;
    /**
     * 1 为全部订单列表，其他值为分类订单列表
     */
    private int types;
    /**
     * Holds the caller's list object itself, so the removals and status changes made by the
     * Handlers also change the caller's list.
     */
    List<ProductOrder> orderList;
    private Context context;
    private LayoutInflater inflater;
    private ToastShow toast;
    /**
     * 支付宝对象
     */
    private ZhifubaoPay mZhifubaoPay;
    private String payInfo;
    /**
     * The order whose Alipay payment is under way. Once paid, the full list shows it as 待发货 and
     * a category list drops it.
     */
    private String payOrderNo;
    private Weixinpay mWeixinpay;
    private String productpayzhifub = ProductShowConfig.getInstance().getContextPath()
            + ProductShowConfig.getInstance().getProductpayzhifub();
    /**
     * Endpoint that returns the payment parameters; orderpayway appends the order number to it.
     */
    private String payWay = ProductShowConfig.getInstance().getContextPath()
            + ProductShowConfig.getInstance().getOrderPayway();

    /**
     * The activity is the context for dialogs, toasts and startActivity. Besides building the URLs
     * and pay helpers, the constructor stores each order's total piece count, which getView shows
     * as 共N件商品.
     */
    public NewOrderListAdapter(Activity context, List<ProductOrder> orderList, int type) {
        myorderCancel = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getMyorderCancel();
        deleteOrderUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getDeleteOrderPath();
        modifyOrderStateUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getModifyOrderStatePath();
        this.orderList = orderList;
        this.context = context;
        types = type;
        mWeixinpay = new Weixinpay(context);
        inflater = LayoutInflater.from(context);
        toast = new ToastShow(context);
        mZhifubaoPay = new ZhifubaoPay(context);

        // The running sum is stored after each item, so the last write holds the full count:
        // counts 2 and 3 store 2, then 5. An order with no items never calls setTotalnum and keeps
        // whatever total it already carried.
        for (int j = 0; j < orderList.size(); j++) {
            ProductOrder items = orderList.get(j);
            int num = 0;
            for (int i = 0; i < items.getOrderItems().size(); i++) {
                num += items.getOrderItems().get(i).getItemCount();
                items.setTotalnum(num);
            }
        }

    }

    /**
     * Sets the status of every order with this number, since the loop does not stop at the first
     * match, and refreshes on each match. The row's buttons follow the new status because
     * getbtnstate reads it again on the next getView.
     */
    private void change(String orderNo, int orderstate) {
        for (int i = 0; i < orderList.size(); i++) {
            ProductOrder mProductOrder = orderList.get(i);
            if (mProductOrder.getOrderNo().equals(orderNo)) {
                mProductOrder.setOrderStatus(orderstate);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the row of this order; earlier removals may have shifted the positions.
     */
    private void remove(String orderNo) {
        // Only the first match is removed, and nothing is refreshed here; every caller calls
        // notifyDataSetChanged afterwards.
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getOrderNo().equals(orderNo)) {
                orderList.remove(i);
                return;
            }
        }
    }

    /**
     * arg1 carries the order's pay type: 1 goes to Alipay and 3 to WeChat Pay. Any other value is
     * dropped without a message. A request that got no reply shows 支付失败.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final String json = (String) msg.obj;
            if (json == null) {
                toast.setToast("支付失败");
            } else if (msg.arg1 == 1) {//支付宝
                getproductpayzhifubao(json);
            } else if (msg.arg1 == 3) {//微信
                weixinpay(json);
            }
        }
    };

    /**
     * Remembers the order in payOrderNo, which the Alipay result in mHandler later uses. A second
     * payment started before the first finishes replaces it, so only the latest order is updated.
     * The fetch runs on ThreadPool and the reply, or null, goes back to payHandler with the pay
     * type in arg1.
     */
    private void orderpayway(final String orderNo, final int type) {
        payOrderNo = orderNo;

        ThreadPool.executorService.execute(new Runnable() {

            @Override
            public void run() {
                String json = GsonUtil.getJson(payWay + orderNo, context);
                Message msg = new Message();
                msg.obj = json;
                msg.arg1 = type;
                payHandler.sendMessage(msg);

            }
        });

    }

    /**
     * Reads the WeChat prepay fields from the reply and sends the payment request through
     * Weixinpay. No handler in this class receives a WeChat result, so the row is left as it was.
     */
    private void weixinpay(final String orderNos) {
        System.out.println("lisi:" + orderNos);
        Wxpayapiitem mWxpayapiitem = GsonUtil.getwxWxpayapiitem(orderNos);
        mWeixinpay.genPayReq(mWxpayapiitem.getprepayId().substring(0, mWxpayapiitem.getprepayId().length()), mWxpayapiitem.getnonceStr().substring(0, mWxpayapiitem.getnonceStr().length()), mWxpayapiitem.gettimeStamp().substring(0, mWxpayapiitem.gettimeStamp().length()), mWxpayapiitem.getsign().substring(0, mWxpayapiitem.getsign().length()));
        mWeixinpay.sendPayReq();
    }

    /**
     * Extracts the Alipay order string from the reply and starts the Alipay checkout. mHandler is
     * passed along so the result can come back there; mHandler treats what 63 as that result.
     */
    private void getproductpayzhifubao(final String orderNos) {
        zhifubaopay mZhifubaopay = GsonUtil.getzhifubaopay(orderNos);
        System.out.println("66666666111:" + orderNos);
        payInfo = mZhifubaopay.getPayInfo();
        mZhifubaoPay.getzhifupay(mHandler, payInfo);

    }

    private Handler handlerzfb = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
            final zhifubaopay mZhifubaopay = GsonUtil.getzhifubaopay(json);
            System.out.println("66666666111:" + msg.obj);
            payInfo = mZhifubaopay.getPayInfo();
            mZhifubaoPay.getzhifupay(mHandler, payInfo);
        }
    };

    /**
     * Single entry point for replies: what 63 is the Alipay result, 53 the confirm-receipt reply
     * from showdialog, 54 the delete reply from deleteOrder and 67 the cancel reply from
     * cancelOrder. A message with any other what is ignored.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 63) {
                String jsonStr = (String) msg.obj;
                PayResult payResult = new PayResult((String) msg.obj);

                System.out.println("kkkkkkk:" + msg.obj);
                String resultInfo = payResult.getResult();


                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    // In the full list a paid order moves to status 3. If its pay status is
                    // neither 2 nor 3, getbtnstate maps that to state 2, whose right button only
                    // shows a reminder toast. A category list drops the order instead.
                    if (types == 1) {
                        change(payOrderNo, 3);
                    } else {
                        remove(payOrderNo);
                    }
                    notifyDataSetChanged();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 53) {
                // Confirm-receipt reply. With errcode 0 the full list sets status 5 (state 4 with
                // a comment button when isComment is 0), and a category list removes the row
                // without a toast. A nonzero errcode shows nothing; an exception while parsing or
                // reading the reply shows 确认收货失败.
                Bundle b = new Bundle();
                b = (Bundle) msg.obj;
                String jsons = b.getString("json");
                String orderNo = b.getString("orderNo");
                try {
                    ProductErr mProductErr = GsonUtil.getProductErrFromJson(jsons);
                    if (types == 1) {
                        if (mProductErr.getErrcode() == 0) {
                            change("" + orderNo, 5);
                            Toast.makeText(context, "收货成功", Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
                        }
                    } else if (mProductErr.getErrcode() == 0) {
                        remove(orderNo);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    toast.setToast("确认收货失败");
                }
            } else if (msg.what == 54) {
                // Delete reply: errcode 0 removes the row from either kind of list. A nonzero
                // errcode gives no message; only an exception shows 删除失败.
                Bundle b = new Bundle();
                b = (Bundle) msg.obj;
                String jsons = b.getString("json");
                System.out.println("yyyyyydddddd:" + jsons);
                try {
                    ProductErr mProductErr = GsonUtil.getProductErrFromJson(jsons);
                    if (mProductErr.getErrcode() == 0) {
                        remove(b.getString("orderNo"));
                        Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    toast.setToast("删除失败");
                }
            } else if (msg.what == 67) {
                Bundle b = new Bundle();
                b = (Bundle) msg.obj;
                String jsons = b.getString("json");
                try {
                    // The full list takes the new status from the returned order. A category list
                    // drops the row instead, once the reply is that order and not a refusal.
                    ProductOrder mOrder = GsonUtil.getProductOrderFromJson(jsons);
                    if (types == 1) {
                        // No toast is shown in the full list, and if the returned order number is
                        // not in the list, nothing changes.
                        change(mOrder.getOrderNo(), mOrder.getOrderStatus());
                    } else if (b.getString("orderNo").equals(mOrder.getOrderNo())) {
                        remove(b.getString("orderNo"));
                        toast.setToast("取消成功");
                    } else {
                        toast.setToast("取消失败");
                    }
                    notifyDataSetChanged();
                } catch (Exception e) {
                    toast.setToast("取消失败");
                }
            }
        }

    };

    @Override
    public int getCount() {
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View conectView, ViewGroup parent) {
        ViewHolder vh = null;
        if (conectView == null) {
            vh = new ViewHolder();
            conectView = inflater.inflate(R.layout.activity_orderlistall_item, null);
            vh.shopname = (TextView) conectView.findViewById(R.id.product_shopname);
            vh.child = (ListView) conectView.findViewById(R.id.listView_orderlist_child);
            vh.leftbtn = (TextView) conectView.findViewById(R.id.product_lift_text);
            vh.rightbtn = (TextView) conectView.findViewById(R.id.product_right_text);
            vh.paystate = (TextView) conectView.findViewById(R.id.product_paystate);
            vh.productnum = (TextView) conectView.findViewById(R.id.product_order_num);
            vh.productprice = (TextView) conectView.findViewById(R.id.product_order_payfor);
            vh.productyunfei = (TextView) conectView.findViewById(R.id.product_order_yunfei);
            vh.productyouhui = (TextView) conectView.findViewById(R.id.product_order_youhui);
            conectView.setTag(vh);
        } else {
            vh = (ViewHolder) conectView.getTag();
        }
        final ProductOrder item = orderList.get(position);
        vh.shopname.setText(getshopname(item.getBelongShop(), item.getBelongShopName()));
        // Every lookup uses the same state index into nine-entry arrays. For example, state 3
        // takes righttext entry orderinfo_btn_3 in white on order_exitview2, and leftshow entry 0
        // makes the left button visible.
        vh.paystate.setText(context.getString(pay[getbtnstate(item)]));
        vh.rightbtn.setText(context.getString(righttext[getbtnstate(item)]));
        vh.leftbtn.setText(context.getString(lefttext[getbtnstate(item)]));
        vh.rightbtn.setTextColor(context.getResources().getColor(rightbtntextcolor[getbtnstate(item)]));
        vh.rightbtn.setBackgroundDrawable(context.getResources().getDrawable(rightbtncolor[getbtnstate(item)]));
        // States 7 and 8 come from pay status 2 and 3 and have no right-button action.
        if (getbtnstate(item) == 7 || getbtnstate(item) == 8) {
            vh.rightbtn.setVisibility(View.GONE);
        } else {
            vh.rightbtn.setVisibility(View.VISIBLE);
        }
        //判断左边按钮是否显示
        vh.leftbtn.setVisibility(leftshow[getbtnstate(item)]);
        vh.productprice.setText(context.getString(R.string.orderinfo_payinfo) + "￥:" + item.getPayAmount());
        vh.productyunfei.setText(context.getString(R.string.orderinfo_yunfei) + "￥:" + item.getYunfeiAmount());
        vh.productnum.setText("共" + item.getTotalnum() + "件商品");
        // The discount is the goods amount minus the paid amount: goods 120.00 and paid 99.50 show
        // ￥:20.5.
        vh.productyouhui.setText(context.getString(R.string.orderinfo_youhui) + "￥:" + sub(item.getGoodsAmount(), item.getPayAmount()));
        vh.rightbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right button: 0 pays, 1 and 2 only show a reminder toast without sending a
                // request, 3 asks to confirm receipt, 4 opens the comment screen, and 5 and 6
                // delete. States 7 and 8 hide the button and have no case.
                switch (getbtnstate(item)) {
                    case 0:
                        orderpayway(item.getOrderNo(), item.getPayType());
                        break;
                    case 1:
                        toast.setToast("已提醒商家发货");
                        break;
                    case 2:
                        toast.setToast("已提醒商家发货");
                        break;
                    case 3:
                        showdialog(item.getOrderNo());
                        break;
                    case 4:
                        Intent intent2 = new Intent(context, AddCommentActivity.class);
                        intent2.putExtra("temp", item.getOrderNo());
                        context.startActivity(intent2);
                        break;
                    case 5:
                        deleteOrder(item.getOrderNo());
                        break;
                    case 6:
                        deleteOrder(item.getOrderNo());
                        break;
                }
            }
        });
        vh.leftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Left button: 0 cancels, and 3 or 4 open logistics. In the other states leftshow
                // hides the button, where 8 is View.GONE and 0 is View.VISIBLE.
                switch (getbtnstate(item)) {
                    case 0:
                        cancelOrder(item.getOrderNo());
                        break;
                    case 3:
                        logistics(item.getOrderNo());
                        break;
                    case 4:
                        logistics(item.getOrderNo());
                        break;
                }
            }
        });
        // Tapping any item row opens the detail of the whole order, not of the tapped item.
        vh.child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterV, View v, int position, long id) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("temp", item.getOrderNo());
                context.startActivity(intent);
            }
        });
        // A new child adapter is built on every bind, so a recycled row shows this order's items
        // and not those of the order it showed before.
        OrderListChildsAdapter listChildsAdapter = new OrderListChildsAdapter(context, orderList.get(position).getOrderItems());
        vh.child.setAdapter(listChildsAdapter);
        return conectView;
    }

    public List<ProductOrder> getOrderList() {
        return orderList;
    }

    /**
     * Replaces the list without refreshing or recounting totals, so call notifyDataSetChanged
     * after it. Orders passed here keep whatever totalnum they already carry.
     */
    public void setOrderList(List<ProductOrder> orderList) {
        this.orderList = orderList;
    }

    /**
     * Caches the row's views so that recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView shopname, paystate, rightbtn, leftbtn, productnum, productprice, productyunfei, productyouhui;
        ListView child;
    }

    /**
     * 查看物流
     *
     * @param orderNo
     */
    private void logistics(String orderNo) {
        Intent intent = new Intent(context, LogisticsDetailActivity.class);
        // The order number is passed under the extra key myorderkuaidi.
        intent.putExtra("myorderkuaidi", orderNo);
        context.startActivity(intent);
    }

    /**
     * Fetches the cancel URL with the order number appended, on ThreadPool, and hands the reply
     * and the number to mHandler as what 67. The number is needed there to check that the reply is
     * about this order.
     */
    private void cancelOrder(final String orderNo) {
        ThreadPool.executorService.execute(new Runnable() {
            @Override
            public void run() {
                String json = GsonUtil.getJson(myorderCancel + orderNo, context);
                System.out.println("rrrrrrrrrr:" + json);
                Bundle b = new Bundle();
                Message msg = new Message();
                msg.what = 67;
                b.putString("json", json);
                b.putString("orderNo", orderNo);
                msg.obj = b;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Same pattern as cancelOrder, with what 54; the right button calls it in states 5 and 6.
     */
    private void deleteOrder(final String orderNo) {
        ThreadPool.executorService.execute(new Runnable() {
            @Override
            public void run() {
                String json = GsonUtil.getJson(deleteOrderUrl + orderNo, context);
                Bundle b = new Bundle();
                Message msg = new Message();
                msg.what = 54;
                b.putString("json", json);
                b.putString("orderNo", orderNo);
                msg.obj = b;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Nothing is sent until the positive button is tapped; the negative button has no listener and
     * only closes the dialog. The reply comes back to mHandler as what 53.
     */
    private void showdialog(final String OrderNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("确认收货");
        builder.setMessage("确认收货吗？");
        builder.setNegativeButton("取消", null);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                ThreadPool.executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        String json = GsonUtil.getJson(modifyOrderStateUrl + "?orderNo=" + OrderNo, context);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("json", json);
                        mBundle.putString("orderNo", OrderNo);
                        Message msg = new Message();
                        msg.obj = mBundle;
                        msg.what = 53;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        });
        builder.show();
    }

    /**
     * Maps an order to an index from 0 to 8 used by all six arrays and by both click switches, so
     * adding a state means extending every array. Pay status 2 and 3 win over order status. Order
     * status 1 gives 0 when the pay text is 未付款 and 1 otherwise; 3 gives 2, 4 gives 3, 5 gives 4
     * for isComment 0 or 5 for isComment 1, 6 gives 5 and 7 gives 6. Any other combination, such
     * as order status 2 or isComment 2, stays at 0 and shows the pay and cancel buttons.
     */
    private int getbtnstate(ProductOrder item) {
        int state = 0;
        if (item.getPayStatus() == 2) {
            state = 7;
        } else if (item.getPayStatus() == 3) {
            state = 8;
        } else if (item.getOrderStatus() == 1) {
            System.out.println("bbbbbbbbbbbbbbbbb:" + item.getOrderPayStatusStr() + item.getPayStatus());
            if (item.getOrderPayStatusStr().equals("未付款")) {
                state = 0;
            } else {
                state = 1;
            }
        } else if (item.getOrderStatus() == 3) {
            state = 2;
        } else if (item.getOrderStatus() == 4) {
            state = 3;
        } else if (item.getOrderStatus() == 5) {
            if (item.getIsComment() == 0) {
                state = 4;
            } else if (item.getIsComment() == 1) {
                state = 5;
            }
        } else if (item.getOrderStatus() == 6) {
            state = 5;
        } else if (item.getOrderStatus() == 7) {
            state = 6;
        }
        return state;
    }

    /**
     * Shop 0 is shown as 平台商城 (platform mall); any other shop shows its own name.
     */
    private String getshopname(int BelongShop, String BelongShopName) {
        String shopname = BelongShop == 0 ? "平台商城" : BelongShopName;
        return shopname;
    }

    /**
     * The BigDecimal subtraction is exact; only the result is converted to double for display.
     */
    private double sub(BigDecimal d1, BigDecimal d2) {
        return d1.subtract(d2).doubleValue();
    }

    /**
     * 各按钮状态对应的订单状态文字
     */
    private int[] pay = {
            R.string.orderinfo_pay_1,
            R.string.orderinfo_pay_2,
            R.string.orderinfo_pay_3,
            R.string.orderinfo_pay_4,
            R.string.orderinfo_pay_5,
            R.string.orderinfo_pay_6,
            R.string.orderinfo_pay_7,
            R.string.orderinfo_pay_8,
            R.string.orderinfo_pay_9,

    };
    /**
     * 右边按钮文字
     */
    private int[] righttext = {
            R.string.orderinfo_btn_1,
            R.string.orderinfo_btn_2,
            R.string.orderinfo_btn_2,//提醒发货
            R.string.orderinfo_btn_3,
            R.string.orderinfo_btn_4,
            R.string.orderinfo_btn_5,
            R.string.orderinfo_btn_5,
            R.string.orderinfo_btn_5,
            R.string.orderinfo_btn_5,
    };
    /**
     * 左边按钮文字
     */
    private int[] lefttext = {
            R.string.orderinfo_left_1,
            R.string.orderinfo_left_1,
            R.string.orderinfo_left_1,
            R.string.orderinfo_left_2,
            R.string.orderinfo_left_2,
            R.string.orderinfo_left_2,
            R.string.orderinfo_left_2,
            R.string.orderinfo_left_2,
            R.string.orderinfo_left_2,
    };
    /**
     * 左边按钮是否显示
     */
    private int[] leftshow = {
            0,
            8,
            8,
            0,
            0,
            8,
            8,
            8,
            8,
    };
    /**
     * 右边按钮背景
     */
    private int[] rightbtncolor = {
            R.drawable.order_exitview2,
            R.drawable.order_exitview,
            R.drawable.order_exitview,
            R.drawable.order_exitview2,
            R.drawable.order_exitview2,
            R.drawable.order_exitview,
            R.drawable.order_exitview,
            R.drawable.order_exitview,
            R.drawable.order_exitview,
    };
    /**
     * 右边按钮字体颜色
     */
    private int[] rightbtntextcolor = {
            R.color.white,
            R.color.black,
            R.color.black,
            R.color.white,
            R.color.white,
            R.color.black,
            R.color.black,
            R.color.black,
            R.color.black,
    };


    /**
     * Binds one order's items to the nested ListView in its row; a null item list yields no rows.
     */
    public class OrderListChildsAdapter extends BaseAdapter {
        private LayoutInflater mInflaters;
        private List<ProductOrderItem> childList;
        private Context contexts;
        private ImageLoader imageLoader;

        public OrderListChildsAdapter(Context contexts, List<ProductOrderItem> childList) {
            this.contexts = contexts;
            this.childList = childList;
            this.imageLoader = ImageLoader.getInstance(contexts);
            mInflaters = LayoutInflater.from(contexts);
        }

        @Override
        public int getCount() {
            return childList == null ? 0 : childList.size();
        }

        @Override
        public Object getItem(int position) {
            return childList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses holder recycling as in the outer adapter. The icon is loaded by ImageLoader, and
         * the count and price get the prefixes x and ￥.
         */
        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHorders vhs = null;
            ProductOrderItem item = childList.get(position);
            if (v == null) {
                vhs = new ViewHorders();
                v = mInflaters.inflate(R.layout.activity_order_list_child_item, null);
                vhs.producticon = (ImageView) v.findViewById(R.id.icons);
                vhs.productname = (TextView) v.findViewById(R.id.t3);
                vhs.productnum = (TextView) v.findViewById(R.id.t5);
                vhs.productprice = (TextView) v.findViewById(R.id.t4);
                v.setTag(vhs);
            } else {
                vhs = (ViewHorders) v.getTag();
            }
            imageLoader.DisplayImage(item.getItemIcon(), vhs.producticon);
            // Concatenating with an empty string makes a null name show as the text null.
            vhs.productname.setText("" + item.getItemName());
            vhs.productnum.setText("x" + item.getItemCount());
            vhs.productprice.setText("￥" + item.getItemPrice());
            return v;
        }
    }

    /**
     * Caches the views of one item row and is stored as that row's tag.
     */
    class ViewHorders {
        private ImageView producticon;
        private TextView productname;
        private TextView productnum;
        private TextView productprice;

    }

}
