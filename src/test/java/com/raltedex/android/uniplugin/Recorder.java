package com.raltedex.android.uniplugin;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A JS callback that records each answer, as a page would receive it.
 */
public class Recorder implements JSCallback
{
    /**
     * Kept in step with answers: entry i is true when answer i came through invokeAndKeepAlive.
     */
    public final List<JSONObject> answers = new ArrayList<>();
    public final List<Boolean> keptAlive = new ArrayList<>();

    @Override
    public void invoke(Object data)
    {
        answers.add((JSONObject) data);
        keptAlive.add(false);
    }

    @Override
    public void invokeAndKeepAlive(Object data)
    {
        answers.add((JSONObject) data);
        keptAlive.add(true);
    }

    /**
     * Each answer in short: its code, with its action or error code when it has one, e.g.
     * "100", "0:Show", "3000:40001".
     */
    public List<String> events()
    {
        final List<String> events = new ArrayList<>();
        for (JSONObject answer : answers)
        {
            String event = String.valueOf(answer.getIntValue("code"));
            // An answer with both keys shows only its action.
            if (answer.containsKey("action"))
            {
                event += ":" + answer.getString("action");
            }
            else if (answer.containsKey("adCode"))
            {
                event += ":" + answer.getIntValue("adCode");
            }
            events.add(event);
        }
        return events;
    }

    public String uuid()
    {
        // The first answer carries the ad's uuid; with no answer yet this throws
        // IndexOutOfBoundsException.
        return answers.get(0).getString("uuid");
    }
}
