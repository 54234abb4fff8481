/*
 * Recharge screen that shows three fixed upgrade entries and a grid of purchasable goods fetched
 * from the server. Picking a grid item marks it as the only default, and copies its amount into
 * payNum and the price label. The WeChat row toggles isSelect. The pay button sends payNum with
 * the user token to url.WXPay only while isSelect is true, and passes the response data to
 * WXLoginPlug.payWx.
 */
package com.gardatra.woodfish.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.StatusBarUtil;
import com.zenterix.common.util.ToastUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.adapter.KaramAdapter;
import com.gardatra.woodfish.adapter.PayAdapter;
import com.gardatra.woodfish.bean.KaramBean;
import com.gardatra.woodfish.model.good.GoodData;
import com.gardatra.woodfish.model.good.Goods;
import com.gardatra.woodfish.model.good.GoodsModel;
import com.gardatra.woodfish.model.pay.PayModel;
import com.gardatra.woodfish.net.url;
import com.gardatra.woodfish.utils.WXLoginPlug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 充值类
 */

public class GiveActivity extends BaseActivity {
    private RecyclerView rvVip;
    private RecyclerView rvPay;
    private KaramAdapter karamAdapter;
    private PayAdapter payAdapter;
    /**
     * Amount sent when paying; it stays at this initial string until a grid item is clicked, and
     * is then replaced by that item's amount string.
     */
    private String payNum = "9.9";
    private TextView tvPayNum;
    /**
     * Starts true to match the selected icon that setView puts on the WeChat row.
     */
    private boolean isSelect = true;
    private ImageView imgWX;
    private QMUIRoundLinearLayout btnWXPay;

    // 配置数据
    private List<KaramBean> karamBeanList = new ArrayList<>();
    // 充值列表
    private List<Goods> goodsList = new ArrayList<>();

    /**
     * 此处用于绑定view（控件）
     */
    @Override
    protected void setView() {
        StatusBarUtil.setLightStatusBar(getWindow(),false,true);
        rvVip = fvbi(R.id.rv_vip);
        rvPay = fvbi(R.id.rv_pay);
        tvPayNum = fvbi(R.id.tv_pay_num);
        btnWXPay = fvbi(R.id.btn_wx_pay);
        imgWX = fvbi(R.id.img_pay);
        imgWX.setImageResource(R.drawable.icon_is_select_white);
    }

    /**
     * 此处用于传递数据并进行数据处理
     */
    @Override
    protected void setData() {
        initData();
        getGoodList();
    }

    /**
     * 此处用于设置点击事件
     */
    @Override
    protected void setClick() {
        fvbi(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toClass(HistoryActivity.class);
            }
        });
        btnWXPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and swaps the icon, so the icon always shows whether pay
                // is allowed.
                if(isSelect){
                    isSelect = false;
                    imgWX.setImageResource(R.drawable.icon_normal);
                }else {
                    isSelect = true;
                    imgWX.setImageResource(R.drawable.icon_is_select_white);
                }
            }
        });
        fvbi(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paying needs the WeChat option selected; otherwise only a prompt is shown.
                if(isSelect){
                    wxPay(payNum);
                }else {
                    ToastUtil.showShortToast("请先选择支付方式");
                }
            }
        });
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 更多功能升级
     */
    private void initData() {
        // Fixed local entries pairing a drawable with a label; nothing here comes from the server.
        karamBeanList.add(new KaramBean(R.drawable.icon_more_back, "更多背景"));
        karamBeanList.add(new KaramBean(R.drawable.icon_more_music, "更多音效"));
        karamBeanList.add(new KaramBean(R.drawable.icon_more_skin, "更多皮肤"));
        karamAdapter = new KaramAdapter(karamBeanList);
        rvVip.setAdapter(karamAdapter);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_give;
    }

    /**
     * 获取充值列表
     */
    private void getGoodList() {
        loadingGifShow(mContext, "file:///android_asset/loading.gif");
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        // Requests page 1 with a limit of 10, so at most ten goods are offered.
        map.put("limit", "10");
        HttpBuiler.postFormBuilder(url.goods, "", map, new GenericsCallback<GoodsModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingGifDismiss();
                ToastUtil.showShortToast("获取失败，请稍后重试");
            }

            @Override
            public void onResponse(GoodsModel response, int id) {
                loadingGifDismiss();
                // A response without data leaves the grid unset, and no message is shown.
                if (response.getData() != null) {
                    initGoods(response.getData().getList());
                }
            }
        });
    }

    /**
     * 初始化充值列表
     */
    private void initGoods(List<Goods> goods) {
        payAdapter = new PayAdapter(goods);
        // Three columns, so ten goods fill three full rows and one more item on a fourth row.
        rvPay.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPay.setAdapter(payAdapter);
        payAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single selection through isDefault: every item is set to 0, then the clicked one
                // to 1. For example, clicking position 1 shows "¥" followed by that item's amount
                // and makes it payNum.
                for (Goods goods1 : goods) {
                    goods1.setIsDefault(0);
                }
                goods.get(position).setIsDefault(1);
                payNum = goods.get(position).getAmount();
                tvPayNum.setText("¥" + goods.get(position).getAmount());
                // Redraws all cells, because the previously marked cell also changed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(String num) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", num);
        // The amount string goes unchanged into the "amount" form field; the token authorises the
        // order.
        HttpBuiler.postFormBuilder(url.WXPay, token, map, new GenericsCallback<PayModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("支付失败" + e.getMessage());
            }

            @Override
            public void onResponse(PayModel response, int id) {
                // Only a null response is skipped; getData is passed on as it is.
                if (response != null) {
                    WXLoginPlug.payWx(response.getData());
                }
            }
        });
    }
}
