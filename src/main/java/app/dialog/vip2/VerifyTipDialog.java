/*
 * Tells the user that an identity check is needed to unlock a feature, then starts the matching
 * verification screen. showTip opens the dialog, stores the verification type for onClick and
 * fills the title and content from the type and the PayEnumMode. createBinding inflates the layout
 * and requires the close icon, the content and title texts, and the action text to be present.
 * initViews makes onClick the listener of the close icon and the action text. The close icon only
 * closes the dialog. The action text starts the face flow for type 1, or for type 2 picks one of
 * two screens from the logged-in user's excellent status.
 */
package app.dialog.vip2;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.braravel.potato.ui.activity.face.FaceResultAct;
import com.braravel.potato.ui.activity.user.YanIndexAct;
import com.braravel.potato.ui.activity.user.YanStatusAct;

import app.ui.binding.VerifyTipBinding;
import app.dialog.BindingDialog;
import app.user.login.UserUtils;
import app.util2.AppUtils;

/**
 * @describe 认证解锁提示
 */

public final class VerifyTipDialog extends BindingDialog implements View.OnClickListener {



    public VerifyTipDialog(Context context) {
        super(context);
    }

    @Override
    public double getWidthRatio() {
        return 0.8D;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Set only by showTip. It stays 0 until showTip runs, and at 0 or any value other than 1 or 2
     * the action button just closes the dialog.
     */
    public int verTypeInt=0;

    public final void showTip(int type, PayEnumMode mode){
        // show() runs before the texts are set, so the view binding exists by then; the null
        // checks below guard the texts if it does not.
        show();
        verTypeInt = type;
        VerifyTipBinding tipBinding = (VerifyTipBinding) binding;
        //auth
        if (mode == PayEnumMode.AUTHISSUE){
            if (tipBinding!=null && tipBinding.tvTitle != null) {
                tipBinding.tvTitle.setText("提示");
            }
            String content = "通过真人认证，解锁豆圈发布";
            if (type != 1) {
                content = "通过颜值认证，解锁豆圈发布";
            }
            if (tipBinding!=null && tipBinding.tvContent != null) {
                tipBinding.tvContent.setText(content);
            }

        }else {

            //Title
            if (tipBinding!=null && tipBinding.tvTitle != null) {
                // CHAT mode gets a title about unlocking chat; every other mode gets a title about
                // adding friends.
                String title = PayEnumMode.CHAT == mode?"解锁和TA的聊天":"解锁加好友";
                tipBinding.tvTitle.setText(title);
            }
            String text =type==1?"完成真人认证":"完成颜值认证";
            String view = PayEnumMode.CHAT == mode? "解锁聊天功能":"解锁加好友功能";
            // The content joins three parts: a check phrase picked by type, a feature phrase
            // picked by mode, and a second line. For example, type 1 with CHAT gives the
            // real-person check phrase, then the chat phrase, then the second line.
            String content = text+view+"\n获得更多人青睐";
            if (tipBinding!=null && tipBinding.tvContent != null) {
                tipBinding.tvContent.setText(content);
            }
        }
    }


    @Override
    public void initViews() {
        VerifyTipBinding tipBinding = (VerifyTipBinding) binding;
        if (tipBinding!=null && tipBinding.ivClose != null) {
            AppUtils.setSafeClickListener(tipBinding.ivClose, this);
        }
        if (tipBinding!=null && tipBinding.verifyType != null) {
            AppUtils.setSafeClickListener(tipBinding.verifyType, this);
        }
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131493039, null, false);
        // id always holds the id of the view being looked up, so a failed lookup leaves it
        // pointing at the missing view for the error message.
        int id = 2131296467;
        ImageView ivClose = (ImageView) view.findViewById(2131296467);
        if (ivClose != null) {
            id = 2131296574;
            TextView tvContent = (TextView) view.findViewById(2131296574);
            if (tvContent != null) {
                id = 2131297522;
                TextView tvTitle = (TextView) view.findViewById(2131297522);
                if (tvTitle != null) {
                    id = R.id.verifyType;
                    TextView verifyType = (TextView) view.findViewById(R.id.verifyType);
                    if (verifyType != null) {
                        // All four views must be found; the root is cast to RelativeLayout, so the
                        // layout's root has to be that type.
                        return new VerifyTipBinding((RelativeLayout) view, ivClose, tvContent, tvTitle, verifyType);
                    }
                }
            }
        }
        // Reached only when one lookup returns null; the exception names the resource of that
        // view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the dialog, including a tap on the close icon, which does nothing else.
        dismiss();
        if(v!=null && v.getId() == R.id.verifyType){
            if(verTypeInt == 1){
                FaceResultAct.startFaceFlow(this.getContext());
            }else if(verTypeInt == 2){
                Context context = this.getContext();
                if(context!=null){
                    boolean excel = false;
                    // Type 2 goes on only when a context exists, a user is logged in, and the
                    // stored login user is not null; otherwise the tap just closes the dialog.
                    if(UserUtils.Companion.getUserUtils(context).isLogin(context)){
                        UserBean userBean = UserUtils.Companion.getUserUtils(context).getLoginUser();
                        if(userBean!=null){
                            Integer status = userBean.getExcellent();
                            // An excellent value of exactly 0 opens YanIndexAct; a null or any
                            // other value opens YanStatusAct.
                            if(status!=null && status == 0){
                                excel = true;
                            }
                            Intent intent = null;
                            if(excel){
                                intent = new Intent(context, YanIndexAct.class);
                            }else{
                                intent = new Intent(context, YanStatusAct.class);
                            }
                            context.startActivity(intent);
                        }
                    }
                }

            }
        }
    }
}
