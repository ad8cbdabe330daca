package com.evsavia.mobileoffice.global.network.serviceapi;

import com.evsavia.mobileoffice.global.network.intereface.ICallBackListener;
import com.evsavia.mobileoffice.network.ServerSetting;
import com.evsavia.mobileoffice.reimbursement.beans.BaseResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;

public class ApiManagerTest {

    interface TestApi {
        @GET("mo/test.gsp")
        Observable<BaseResponse<Map<String, String>>> get(@Query("code") String code);

        @GET("mo/raw.gsp")
        Observable<String> raw();
    }

    private HttpServer server;
    private final List<String> results = new ArrayList<>();

    private final ICallBackListener listener = new ICallBackListener() {
        @Override
        public void onSuccess(Object mCallBackVo) {
            results.add("success:" + mCallBackVo);
        }

        @Override
        public void onFaild(int errorCode, String errorMsg) {
            results.add("fail:" + errorCode + ":" + errorMsg);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mo/mo/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String body;
            int status = 200;
            if (exchange.getRequestURI().getPath().endsWith("raw.gsp")) {
                body = "{\"errorCode\":\"9001\"}";
            } else if ("code=0000".equals(query)) {
                body = "{\"errorCode\":\"0000\",\"errorMessage\":\"\",\"data\":{\"name\":\"张三\"}}";
            } else if ("code=9001".equals(query)) {
                body = "{\"errorCode\":\"9001\",\"errorMessage\":\"没有权限\"}";
            } else {
                status = 500;
                body = "error";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop(0);
    }

    private void get(String code) {
        ApiManager.getInstence().getReimbursementService(TestApi.class).get(code)
                .map(ApiManager.getInstence().creatFunction())
                .subscribe(ApiManager.getInstence().createSubscriber(listener));
    }

    @Test
    public void dataOfASuccessfulReplyReachesTheListenerAndErrorsCarryTheirCode() {
        get("0000");
        get("9001");
        get("500");
        ApiManager.getInstence().getReimbursementService2(TestApi.class).raw()
                .map(ApiManager.getInstence().creatFunction2())
                .subscribe(ApiManager.getInstence().createSubscriber2(listener));

        assertEquals("success:{name=张三}", results.get(0));
        // 7：服务器的错误信息原样提示
        assertEquals("fail:7:没有权限", results.get(1));
        assertEquals("fail:4:请求失败", results.get(2));
        // String 接口原样交给调用方解析
        assertEquals("success:{\"errorCode\":\"9001\"}", results.get(3));
    }
}
