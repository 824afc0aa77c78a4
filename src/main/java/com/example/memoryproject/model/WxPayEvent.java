package com.example.memoryproject.model;

/** The outcome of a WeChat payment, posted on the EventBus to the screens that paid: true when paid. */
public class WxPayEvent {

    private final boolean payType;

    public WxPayEvent(boolean payType) {
        this.payType = payType;
    }

    public boolean getPayType() {
        return payType;
    }
}
