/*
 * Receives WeChat's callback intent, lets the SDK parse it and dispatch it to onResp, and posts
 * the result code of pay responses on the default EventBus before finishing. Intents the SDK
 * cannot handle close the activity at once.
 */
package com.brarofen.JQSportsAD.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brarofen.JQSportsAD.event.WxPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat opens with the answer to a payment request (PayActivity). It hands the SDK's
 * errCode on as WxPayEvent and closes; it shows nothing itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id PayActivity registers.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // A false result means the SDK found nothing it recognises in the intent, so no onResp
        // will come to finish the activity.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in line with the latest delivery when the
        // running activity is brought back.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WxPayEvent(resp.errCode));
        }
        // The activity finishes on every response type, not only pay responses, so it never stays
        // open after an answer.
        finish();
    }
}
