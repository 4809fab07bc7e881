/*
 * Base screen for composing a post: subclasses give the layout, title, hint and what submit does.
 * initView sets up the agreement toggle from the user's setting, the media picker and the address
 * field. The address is prefilled from the last known location by passing a built result through
 * onActivityResult, the same path a choice from SelectAddressAct takes. The chosen address text is
 * shown in the address view, and its coordinates are stored as that view's tag.
 */
package app.release.location;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.braravel.potato.R;
import com.braravel.potato.mvp.controller.circle.CircleAgreementController;
import com.braravel.potato.ui.activity.map.SelectAddressAct;
import com.braravel.potato.view.multi.SelectLocalMediaView;
import app.photo.PictureHelper;

import java.util.List;

import app.ui.observer.BaseActivity;
import app.ui.callback.ReloadCallback;
import app.ui.callback.payment.PaymentCallback;
import app.base.web.callback.LoadingView;
import app.util2.AppUtils;
import app.user.setting.UserSettingUtils;
import app.user.action.MediaActionPresenter;
import app.location.AmapLocationHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

public abstract class ReleaseBaseAct extends BaseActivity implements View.OnClickListener, ReloadCallback,
        OnResultCallbackListener<LocalMedia>,
        LoadingView, PaymentCallback {

    /**
     * The code 100 is used both to start the address picker and for the prefill result, and
     * onActivityResult acts only on results carrying it.
     */
    public MediaActionPresenter fileSelector;
    public final int requestCode =100;

    public CircleAgreementController agreementController;
    /**
     * Sent to the address picker as its starting text and replaced by each result with the
     * matching code.
     */
    public String addressText;

    @Override
    public void onResult(List<LocalMedia> localMedias) {
        ((SelectLocalMediaView) findViewById(R.id.file_view)).setData(localMedias);
    }

    @Override
    public void onCancel() {

    }

    public abstract int getContentLayoutId();
    public abstract String getTitleText();
    public abstract String getHintText();
    public abstract void submit();

    @Override
    public void initView() {
        // The content layout must be set first, because every findViewById below depends on it.
        setContentLayout(getContentLayoutId());

        setTitleLayout(2131493191);
        setGoBackView((ImageView) findViewById(R.id.close_act_button));
        ((TextView) findViewById(R.id.title_common_tv)).setText(getTitleText());

        ((EditText) findViewById(R.id.content_edt)).setHint(getHintText());

        agreementController = new CircleAgreementController(this,(TextView) findViewById(R.id.agreement_tv), (ImageView) findViewById(R.id.agreement_iv),(LinearLayout) findViewById(R.id.agreement_layout));
        agreementController.resetHintStr(ContextCompat.getColor(this, 2131100168));
        // The agreement box starts checked or unchecked from the stored isDynamicStatus user
        // setting.
        agreementController.setChecked(UserSettingUtils.Companion.getUserUtils(this).getUserSetting(this).isDynamicStatus());
        fileSelector =new MediaActionPresenter(this,this,this);

        ((SelectLocalMediaView) findViewById(R.id.file_view)).setUpFileListener(this);

        AppUtils.setSafeClickListener(findViewById(R.id.address_tv),this);
        AppUtils.setSafeClickListener(findViewById(R.id.release_button),this);

        // Prefill the address with the last known location, if any.
        if (AmapLocationHelper.instance == null) {
            // The location helper is created once and shared; without a last fix the method
            // returns here and the address stays empty.
            AmapLocationHelper.instance = new AmapLocationHelper(this);
        }
        AmapLocationHelper amapLocationHelper = AmapLocationHelper.instance;
        AMapLocation item  = amapLocationHelper.lastLocation;
        if(item == null){
            return;
        }
        Intent data = new Intent();
        data.putExtra("LATITUDE", item.getLatitude());
        data.putExtra("LONGITUDE", item.getLongitude());

        // Joined with no separator, so city "A" and address "B" give "AB".
        addressText = item.getCity() + item.getAddress();
        data.putExtra("CONTENT",addressText);
        // Passing RESULT_OK and the same request code makes the prefill display exactly like a
        // picker choice.
        onActivityResult(requestCode,RESULT_OK,data);

    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or another code is ignored; a matching result without CONTENT sets
        // addressText to null but leaves the view unchanged, and missing coordinates default to
        // 0.0.
        if(data == null){
            return;
        }
        if(resultCode == RESULT_OK && this.requestCode == requestCode){
            addressText = data.getStringExtra("CONTENT");
            if(addressText == null){
                return;
            }
            double latitude =data.getDoubleExtra("LATITUDE",0d);
            double longitude =data.getDoubleExtra("LONGITUDE",0d);
            LatLng latLngPoint = new LatLng(latitude, longitude);

            ((TextView) findViewById(R.id.address_tv)).setText(addressText);
            ((TextView) findViewById(R.id.address_tv)).setTag(latLngPoint);
        }

    }

    @Override
    public void onReload() {
        // Reopens the picker with the current selection and the file view's maximum size, and the
        // chosen files come back to onResult.
        PictureHelper.pick(this
                ,0
                ,((SelectLocalMediaView) findViewById(R.id.file_view)).getData()
                ,true,
                ((SelectLocalMediaView) findViewById(R.id.file_view)).getMaxSize(), this);
    }

    @Override
    public void onClick(View view) {
        Integer viewId = null;
        if(view!=null){
            viewId =view.getId();
        }
        if(viewId == null){
            return;
        }
        // The address view opens the picker with the current text and waits for a result under
        // requestCode, and the release button hands over to the subclass's submit.
        if(viewId == R.id.address_tv){
            Intent intent = new Intent(this, SelectAddressAct.class);
            intent.putExtra("CONTENT",addressText);
            startActivityForResult(intent,requestCode);
        }else if(viewId == R.id.release_button){
            submit();
        }

    }
}
