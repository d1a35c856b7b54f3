/*
 * Displays the order evaluation layout on creation; it reads no intent data, binds no views and
 * makes no requests.
 */
package com.bradelix.activity.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bradelix.R;

/**
 * 我的订单评价
 */
public class MyOrderEvaluateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_evaluate);
    }
}
