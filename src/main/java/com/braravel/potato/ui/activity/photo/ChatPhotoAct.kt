/*
 * Pages through chat messages in a black full-screen pager, giving each image message a preview
 * fragment and each video message a ChatBurnFragment. initView reads the messages from the "data"
 * extra and builds one fragment per supported message. It then hands that list to a
 * TabPagerAdapter. The title shows the current page out of the total. Messages with any other
 * attachment, or none, get no page.
 */
package com.braravel.potato.ui.activity.photo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.base.pager.TabPagerAdapter
import app.base.activity.ActivityBase
import com.braravel.potato.R
import app.preview.ImPreviewFragment
import app.video.preview.ChatBurnFragment
import com.braravel.potato.view.DetailViewPager
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

open class ChatPhotoAct : ActivityBase(), ViewPager.OnPageChangeListener {

    private var pagerAdapter: TabPagerAdapter? = null
    private val fragments = ArrayList<Fragment>()

    override fun initView() {
        setContentLayout(R.layout.act_chat_photo_layout)
        setTitleLayout(R.layout.act_page_title_layout)
        val back: ImageView = findViewById(R.id.close_act_button)
        setGoBackView(back)
        back.setImageResource(R.mipmap.bt_close)
        val textView: TextView = findViewById(R.id.title_common_tv)
        textView.setTextColor(ContextCompat.getColor(this, R.color.white))
        val line: View = findViewById(R.id.bottom_line)
        line.visibility = View.GONE
        findViewById<TextView>(R.id.title_common_tv).text = "阅后即焚"
        getTitleView()?.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        getContentView()?.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        //获取数据
        val datas: ArrayList<IMMessage> =
            intent.getSerializableExtra("data") as ArrayList<IMMessage>
        //遍历数据
        for (data: IMMessage in datas) {
            //判断类型
            val attachment: MsgAttachment? = data.attachment
            // Each fragment receives its own message under the "data" argument key. Unsupported
            // types are skipped, so the page count can be lower than the message count: three
            // messages including one text message give two pages.
            when (attachment) {
                //图片 ->ImPreviewFragment
                is ImageAttachment -> {
                    val fragment = ImPreviewFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("data", data)
                    fragment.arguments = bundle
                    fragments.add(fragment)
                }
                //视频 ->ChatBurnFragment
                is VideoAttachment -> {
                    val fragment = ChatBurnFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("data", data)
                    fragment.arguments = bundle
                    fragments.add(fragment)
                }
            }
        }
        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, null)
        findViewById<DetailViewPager>(R.id.viewpager).adapter = pagerAdapter
        // The limit equals the page count, so every fragment stays alive while paging.
        findViewById<DetailViewPager>(R.id.viewpager).offscreenPageLimit = fragments.size
        findViewById<DetailViewPager>(R.id.viewpager).addOnPageChangeListener(this)
        findViewById<ViewPager>(R.id.viewpager).currentItem = intent.getIntExtra("POSITION", 0)
        // Setting currentItem to the page already shown fires no page change, so the title is
        // filled by calling onPageSelected directly; for example, POSITION 0 leaves the pager on
        // page 0 with no callback.
        onPageSelected(findViewById<ViewPager>(R.id.viewpager).currentItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transition is set before super.onCreate so it applies as this screen opens.
        overridePendingTransition(R.anim.frame_anim_show, R.anim.frame_anim_hide)
        super.onCreate(savedInstanceState)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Position is zero-based, so position 0 of 4 pages reads "1/4".
        findViewById<TextView>(R.id.title_common_tv).text = "${position + 1}/${fragments.size}"
    }

    override fun statusBarView(): View? {
        return getTitleView()
    }

    override fun statusBarDurk(): Boolean {
        return false
    }
}
