package com.raltedex.android.uniplugin.example;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The example's start: reads calls from standard input, one a line,
 * {@code <module name> <method> <options JSON>}, makes them through a {@link PluginHost} and prints
 * each callback answer. At the end of the input it closes the page, which destroys its modules.
 * Not a test: surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class Main
{
    @Test
    public void run() throws Exception
    {
        final PluginHost host = new PluginHost(System.getProperty("plugin.hook"));
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // A page keeps the uuid of its last loaded ad; "$uuid" in the options stands for it.
        final String[] lastUuid = {""};
        String line;
        while ((line = in.readLine()) != null)
        {
            // Splits into at most three parts, so the options JSON keeps its own spaces. A blank
            // line gives one empty part and is skipped.
            final String[] parts = line.trim().split("\\s+", 3);
            if (parts.length < 2)
            {
                continue;
            }
            final String method = parts[1];
            // Without options the method gets null. "$uuid" is replaced before parsing, so it must
            // sit inside a JSON string to parse.
            final JSONObject options = parts.length > 2 ? JSON.parseObject(parts[2].replace("$uuid", lastUuid[0])) : null;
            host.call(parts[0], method, options, new JSCallback()
            {
                @Override
                public void invoke(Object data)
                {
                    System.out.println(method + " invoke " + JSON.toJSONString(data));
                }

                @Override
                public void invokeAndKeepAlive(Object data)
                {
                    System.out.println(method + " keepAlive " + JSON.toJSONString(data));
                    // Keep-alive data is cast to JSONObject. An answer without a uuid leaves the
                    // last uuid in place.
                    final String uuid = ((JSONObject) data).getString("uuid");
                    if (uuid != null)
                    {
                        lastUuid[0] = uuid;
                    }
                }
            });
            // Lets the timed events of this call arrive before the next line is read.
            PluginHost.runFor(PluginHost.RUN_MS);
        }
        host.destroy();
        System.out.println("page closed, modules destroyed");
    }

    /**
     * args[0]: the plug-in's hook class, e.g. com.raltedex.android.uniplugin.fwad.module.FTTAd_AppHookProxy
     */
    public static void main(String[] args)
    {
        System.setProperty("plugin.hook", args.length > 0 ? args[0]
                : "com.raltedex.android.uniplugin.fwad.module.FTTAd_AppHookProxy");
        // Runs run() under Robolectric, so Android classes work without a device.
        final Result result = JUnitCore.runClasses(Main.class);
        for (Failure failure : result.getFailures())
        {
            System.out.println("FAILURE: " + failure.getTrace());
        }
        // Robolectric leaves a non-daemon main thread alive; exec:java would wait for it forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
