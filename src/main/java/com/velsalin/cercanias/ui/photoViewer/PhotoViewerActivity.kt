/*
 * Shows one drawable resource, chosen by an int extra on the launching intent, in a zoomable image
 * view under a toolbar with an up arrow, and loads a banner ad. onCreate finds the view and reads
 * the id before calling initView, which uses both.
 */
package com.velsalin.cercanias.ui.photoViewer

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.velsalin.cercanias.R
import com.velsalin.cercanias.utils.Constants
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class PhotoViewerActivity : AppCompatActivity() {

    var ivZoom : ZoomClass? = null
    /**
     * Drawable resource id taken from the intent; stays 0 when the extra is absent.
     */
    var photoId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_viewer)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        ivZoom = findViewById(R.id.ivZoom)

        intent?.run {
            // Read before initView runs, because initView draws this id.
            photoId = getIntExtra(Constants.PHOTO_VIEWER, 0)
        }

        initView()
    }

    private fun initView() {
        findViewById<AdView>(R.id.adView).run {
            AdRequest.Builder().run {
                loadAd(build())
            }
        }

        // Passing a null theme resolves the drawable without theme attributes.
        ivZoom!!.setImageDrawable(ResourcesCompat.getDrawable(this.resources, photoId, null))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow reports this id and is handled as a back press; other items
            // fall through to the superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
