package cn.lorreren.octopus.aspirit.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lorreren.octopus.aspirit.R;
import cn.lorreren.octopus.aspirit.config.OctopusSdk;

/**
 * SDK 主页面：标题栏下放 OctopusFragment，把 octopus_intent_data 交给它；返回键取消采集，采集结束后关闭
 */
public class OctopusMainActivity extends AppCompatActivity implements OctopusFragment.OctopusListener {

    // fragment 容器的 id
    private static final int CONTAINER_ID = android.R.id.widget_frame;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OctopusSdk octopusSdk = OctopusSdk.getInstance();
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundResource(octopusSdk.getBackgroundColor());
        toolbar = new Toolbar(this);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        toolbar.setTitleTextColor(getResources().getColor(octopusSdk.getTitleColor()));
        toolbar.setNavigationIcon(octopusSdk.getNavigationIconRes());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rootLayout.addView(toolbar);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        rootLayout.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);

        // 重建时 fragment 由 FragmentManager 恢复
        if (savedInstanceState == null) {
            OctopusFragment fragment = new OctopusFragment();
            Bundle arguments = new Bundle();
            arguments.putString("octopus_intent_data", getIntent().getStringExtra("octopus_intent_data"));
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commit();
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onTitleChanged(String title) {
        toolbar.setTitle(title);
    }

    /**
     * 返回键和等待框的返回键都取消采集，回调收到 50
     */
    @Override
    public void onBackPressed() {
        OctopusFragment fragment = (OctopusFragment) getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        if (fragment != null) {
            fragment.cancel();
        } else {
            super.onBackPressed();
        }
    }
}
