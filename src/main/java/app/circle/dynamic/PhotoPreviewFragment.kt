/*
 * Shows one album item picked from a serializable list in the arguments at index "POSITION". For
 * type 2 items it loads the cover and shows a play icon. For any other type it loads the path and
 * hides the icon. Tapping the image opens PhotoAct with the whole list and the same index. onClick
 * relies on initViews having filled albumList and position first.
 */
package app.circle.dynamic

import android.view.View
import app.base.fragment.BaseFragment
import app.helper.ChatHelper
import app.util2.AppUtils
import com.braravel.potato.R
import com.braravel.potato.mvp.mode.tool.AlbumMode
import com.braravel.potato.ui.activity.photo.PhotoAct
import android.widget.ImageView

class PhotoPreviewFragment : BaseFragment(),
    View.OnClickListener {

    // The layout's views, looked up on each use as the synthetic accessors did.
    private val photoView get() = requireView().findViewById<ImageView>(R.id.photoView)!!
    private val imgPlayView get() = requireView().findViewById<ImageView>(R.id.imgPlayView)!!

    private var albumList: ArrayList<AlbumMode>? = null
    /**
     * Set from arguments "POSITION" in initViews; it is null only if the fragment has no
     * arguments.
     */
    private var position: Int? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Its views are looked up on each use, so no cache is kept to release.
    override fun releaseResources() {
    }

    override fun initViews() {
        setContentLayout(R.layout.dynamic_photo_preview)

        //initData
        val data = arguments?.getSerializable("data")
        position = arguments?.getInt("POSITION")
        albumList = data as ArrayList<AlbumMode>
        var imgAddr: String?=""
        if (albumList!![position!!]?.type == 2) imgAddr = albumList!![position!!]?.cover else imgAddr = albumList!![position!!]?.path
        // The 5 is passed straight to the rounded loader together with the chosen address.
        ChatHelper.loadRoundedAvatarSafe(imgAddr, 5, photoView)
        val isVideo = if (albumList!![position!!]?.type == 2) true else false
        if (isVideo) {
            imgPlayView.visibility = View.VISIBLE
        } else {
            imgPlayView.visibility = View.GONE
        }
        // Only photoView gets a listener, so onClick needs to handle only that id.
        AppUtils.setSafeClickListener(photoView, this@PhotoPreviewFragment)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.photoView ->  PhotoAct.launch(context, albumList!!, position!!)
        }
    }

}
