/*
 * Carries per-item checkout values: freight, its text form, and nullable address and coupon ids,
 * each stored and returned without checks.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemChangeable implements Serializable {
    private BigDecimal freight; //运费[item]
    private String freightStr; //运费描述[make]
    /**
     * Protected, unlike freight, so subclasses can assign addressId and couponId directly,
     * bypassing the setters.
     */
    protected Integer addressId; //地址[item]
    protected Integer couponId; //优惠券ID[item]

    public BigDecimal getFreight() {
        return freight;
    }

    public String getFreightStr() {
        return freightStr;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public void setFreightStr(String freightStr) {
        this.freightStr = freightStr;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }
}
