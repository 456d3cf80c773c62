/*
 * Packs the arguments for one of two static MediationServiceImpl calls into a Runnable so the call
 * can run later on whatever thread or executor receives it. Each constructor stores its arguments
 * in the shared Object fields payload, extra and data and sets kind to say how they are typed. run
 * switches on kind, casts those fields back and forwards everything to Å or Â.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;

public final class MediationTask implements Runnable
{
    /**
     * 0 means the constructor with an ad unit id built this task, and 1 means the constructor with
     * a ViewGroup did; it selects the branch in run.
     */
    public final int kind;
    public final MediationServiceImpl service;
    public final com.applovin.impl.mediation.h handler;
    /**
     * Holds the c3 config when kind is 1 and the ad unit id String when kind is 0.
     */
    public final Object payload;
    /**
     * Holds the ViewGroup when kind is 1 and the MaxAdapterParametersImpl when kind is 0.
     */
    public final Object extra;
    /**
     * Holds the Lifecycle when kind is 1 and the y2 info when kind is 0.
     */
    public final Object data;
    public final Activity activity;
    public final com.applovin.impl.mediation.ads.a.a_2 callback;

    public MediationTask(
            MediationServiceImpl service,
            com.applovin.impl.c3 config, com.applovin.impl.mediation.h handler,
            ViewGroup container,
            Lifecycle lifecycle,
            Activity activity, com.applovin.impl.mediation.ads.a.a_2 callback)
    {
        this.kind = 1;
        this.service = service;
        this.payload = config;
        this.handler = handler;
        this.extra = container;
        this.data = lifecycle;
        this.activity = activity;
        this.callback = callback;
    }

    public MediationTask(
            MediationServiceImpl service,
            com.applovin.impl.mediation.h handler,
            String adUnitId, MaxAdapterParametersImpl parameters,
            com.applovin.impl.y2 info,
            Activity activity, com.applovin.impl.mediation.ads.a.a_2 callback)
    {
        this.kind = 0;
        this.service = service;
        this.handler = handler;
        this.payload = adUnitId;
        this.extra = parameters;
        this.data = info;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // The casts below rely on kind matching how the constructor filled the fields; a mismatch
        // would throw ClassCastException.
        switch (this.kind)
        {
            case 0: {
                com.applovin.impl.mediation.h handler1 = handler;
                String adUnitId = (String) payload;
                MaxAdapterParametersImpl parameters = (MaxAdapterParametersImpl) extra;
                com.applovin.impl.y2 info = (com.applovin.impl.y2) data;
                Activity host = activity;
                com.applovin.impl.mediation.ads.a.a_2 callback1 = callback;
                MediationServiceImpl owner = service;
                // Arguments are passed in the order owner, handler, ad unit id, parameters, info,
                // activity, callback.
                MediationServiceImpl.Å(owner, handler1, adUnitId, parameters, info, host, callback1);
                break;
            }
            // Taken for kind 1, so the casts here undo the ViewGroup constructor's placement;
            // arguments reach Â as owner, config, handler, container, lifecycle, activity,
            // callback.
            default: {
                com.applovin.impl.c3 config = (com.applovin.impl.c3) payload;
                ViewGroup container = (ViewGroup) extra;
                Lifecycle lifecycle = (Lifecycle) data;
                Activity host = activity;
                com.applovin.impl.mediation.ads.a.a_2 callback1 = callback;
                com.applovin.impl.mediation.h handler1 = handler;
                MediationServiceImpl owner = service;
                MediationServiceImpl.Â(owner, config, handler1, container, lifecycle, host, callback1);
                break;
            }
        }
    }
}
