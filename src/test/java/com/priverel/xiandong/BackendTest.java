/*
 * Drives the app's real login call through RetrofitFactory and RequestBuilder against the test
 * backend. It checks that a registered member logs in with its own password and gets its own id
 * back, and that a wrong password gets a parameter error. The login helper puts whichever callback
 * fires into a one-slot array. It then polls with AppTestBase.waitUntil until that slot fills, so
 * the test can read an asynchronous answer as a plain return value.
 */
package com.priverel.xiandong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.priverel.xiandong.model.LoginModel;
import com.priverel.xiandong.retrofit.ApiConfig;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The app's own retrofit code (RequestBuilder, ApiInterface, the interceptor) against the backend stand-in. */
public class BackendTest extends AppTestBase {

    @Test
    public void registeredMemberLogsInOnlyWithItsPassword() throws Exception {
        LoginModel registered = registerMember("13922220001", "secret1", false);
        // Registration derives the username as "u" followed by the mobile number; the backend's
        // member record is read directly to confirm it.
        assertEquals("u13922220001", backend.state.member(registered.getMember_id()).username);

        Response<LoginModel> right = login("13922220001", "secret1");
        assertTrue(right.isSucess());
        assertEquals(registered.getMember_id(), right.getData().getMember_id());

        Response<LoginModel> wrong = login("13922220001", "secret2");
        assertEquals(ApiConfig.ResponseCode.ERROR_PARAMS, wrong.code);
        assertEquals("密码错误", wrong.msg);
    }


    @SuppressWarnings("unchecked")
    private static Response<LoginModel> login(String mobile, String password) {
        // Holds either the Response from onResponse or the Throwable from onError; null means no
        // answer yet, which is the condition waitUntil polls on.
        final Object[] answer = new Object[1];
        ApiInterface.login login = RetrofitFactory.get().create(ApiInterface.login.class);
        new RequestBuilder<Response<LoginModel>>().call(login.post(mobile, password))
                .listener(new RequestBuilder.ResponseListener<Response<LoginModel>>() {
                    @Override
                    public void onResponse(Response<LoginModel> response) {
                        answer[0] = response;
                    }

                    @Override
                    public void onError(Throwable e) {
                        answer[0] = e;
                    }
                }).send();
        waitUntil("the login answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        // If onError fired, the slot holds a Throwable and this cast throws ClassCastException,
        // which fails the calling test.
        return (Response<LoginModel>) answer[0];
    }
}
