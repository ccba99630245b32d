/*
 * Extends the capture screen so that a code string drives a two-step server flow. a(String) stores
 * the string in scanCode and calls checkBookStatus, which queries the check-book endpoint with the
 * member id from PreferenceStore. Depending on the reply's type, it calls createOrder, opens
 * AppointmentReminderActivity with the code, or shows the server message. createOrder posts member
 * id, nickname and code, and on success opens WeightActivity with the returned order. Both
 * requests read scanCode, so it must be set before either runs, and every outcome, including
 * network errors, ends in finish().
 */
package com.priverel.xiandong.ui.activity.scancode;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.acker.zxing.activity.CaptureActivity;
import com.priverel.xiandong.util.PreferenceStore;
import com.priverel.xiandong.model.CheckBookModel;
import com.priverel.xiandong.model.OrderModel;
import com.priverel.xiandong.retrofit.ApiInterface;
import com.priverel.xiandong.retrofit.RequestBuilder;
import com.priverel.xiandong.retrofit.Response;
import com.priverel.xiandong.retrofit.RetrofitFactory;
import com.priverel.xiandong.ui.activity.reservation.AppointmentReminderActivity;
import com.priverel.xiandong.ui.activity.train.WeightActivity;

public class ScanCode2Activity extends CaptureActivity {

    /**
     * Code string from the last a(String) call; both requests read it, and it is forwarded under
     * "snkey" to the reminder screen.
     */
    private String scanCode;

    @Override
    public void a(String result) {
        // Stored before any request is built, because checkBookStatus and later createOrder read
        // the field rather than take a parameter.
        scanCode = result;
        a(true);

        checkBookStatus();
    }

    /**
     * Overridden with an empty body, so calling e() on this activity does nothing.
     */
    @Override
    public void e() {
    }

    private void checkBookStatus() {
        ApiInterface.checkBook apiService =
                RetrofitFactory.get().create(ApiInterface.checkBook.class);
        RequestBuilder<Response<CheckBookModel>> builder = new RequestBuilder<>();
        // member_key is written by the login handlers in SplashActivity and GuideActivity; the int
        // read here is sent along with the code.
        int memberId = PreferenceStore.factory.getStore(this).getInt("member_key");

        builder.call(apiService.get(memberId, scanCode))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        // The listener hands over an untyped Object, so it is cast to the raw
                        // Response before branching on its data.
                        handleResponse((Response) o);
                    }

                    // type 1: create the order, -4: show the appointment reminder
                    public void handleResponse(Response<CheckBookModel> response) {
                        if (response.getData().type == 1) {
                            createOrder();
                        } else if (response.getData().type == -4) {
                            Bundle bundle = new Bundle();
                            bundle.putString("snkey", scanCode);
                            Intent i = new Intent(ScanCode2Activity.this, AppointmentReminderActivity.class);
                            i.putExtras(bundle);
                            startActivity(i);
                            finish();
                        } else {
                            // Any other type, for example 0, shows the server's msg and closes the
                            // scanner without creating an order.
                            Toast.makeText(ScanCode2Activity.this, response.msg, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows a fixed network-error text and closes the screen.
                        Toast.makeText(ScanCode2Activity.this, "网络异常", Toast.LENGTH_LONG).show();
                        finish();
                    }
                })
                .send();
    }

    private void createOrder() {
        ApiInterface.buildOrder api = RetrofitFactory.get().create(ApiInterface.buildOrder.class);
        RequestBuilder<Response<OrderModel>> builder = new RequestBuilder<>();
        int memberId = PreferenceStore.factory.getStore(this).getInt("member_key");
        // nick_key holds the username saved by the login handlers.
        String nickname = PreferenceStore.factory.getStore(this).getString("nick_key");

        builder.call(api.post(memberId, nickname, scanCode))
                .listener(new RequestBuilder.ResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        handleResponse((Response) o);
                    }

                    public void handleResponse(Response<OrderModel> response) {
                        // The server message is shown whether or not the order succeeded.
                        Toast.makeText(ScanCode2Activity.this, response.msg, Toast.LENGTH_LONG).show();

                        if (response.isSucess()) {
                            ScanCode2Activity.this.a(false);
                            Bundle bundle = new Bundle();
                            // putSerializable only accepts a Serializable, so OrderModel must
                            // implement it; the order travels under the key "order".
                            bundle.putSerializable("order", response.getData());
                            Intent i = new Intent(ScanCode2Activity.this, WeightActivity.class);
                            i.putExtras(bundle);
                            startActivity(i);
                        }
                        // Runs on success and on failure alike, so the scanner never stays open
                        // after an order attempt.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ScanCode2Activity.this, "网络异常", Toast.LENGTH_LONG).show();
                        finish();
                    }
                })
                .send();
    }
}
