/*
 * Holds order-level values that mirror ItemChangeable's fields: order freight, the amount the
 * seller receives, and nullable address and coupon ids, all stored without checks.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderChangeable implements Serializable {
    private BigDecimal orderFreight; //运费[order]
    /**
     * Compare amounts with compareTo, not equals, since BigDecimal.equals also checks scale: 5.0
     * and 5.00 differ under equals.
     */
    private BigDecimal orderAmount; //卖家实际收到的款(订单总金额; 等同订单金额；非总价)[order]
    protected Integer addressId; //地址[order]
    protected Integer couponId; //优惠券ID[order]

    public BigDecimal getOrderFreight() {
        return orderFreight;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setOrderFreight(BigDecimal orderFreight) {
        this.orderFreight = orderFreight;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }
}
