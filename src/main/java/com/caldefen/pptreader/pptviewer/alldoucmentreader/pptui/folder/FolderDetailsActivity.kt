/*
 * Lists the documents stored under one folder and opens a tapped document in the Pdf screen.
 * onCreate reads the FolderEntity from the "modelclasses" extra before calling initView, because
 * initView loads documents by that entity's id. One mutable list is shared by the adapter and the
 * click handler: it starts empty, is filled by a coroutine from DbHelper.getFolderDoc, and is then
 * read by position when a row is tapped.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.folder

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.FolderEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter.AdapterDocs
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.pdf.Pdf
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.RecyclerTouchListener
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt

import kotlinx.coroutines.launch

class FolderDetailsActivity : AppCompatActivity() {
    var rvFolderDetail: RecyclerView? = null
    var adapter: AdapterDocs? = null
    var list: MutableList<WordEntity>? = null
    var prefs: SharedPrefrencePpt? = null
    /**
     * Folder whose documents are listed; it must be assigned before initView, since the load reads
     * its id.
     */
    var entity: FolderEntity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.folder)
        prefs = SharedPrefrencePpt(this)
        initToolbar()
        initAds()
        // The extra is read only when the intent has extras at all; otherwise entity stays null.
        if (intent.extras != null) {
            entity = intent.getSerializableExtra("modelclasses") as FolderEntity?
        }
        initView()
    }

    private fun initView() {
        rvFolderDetail = findViewById(R.id.rvFolderDetail)
        // The adapter keeps this same list instance, so adding to it and then notifying is enough
        // to show new rows.
        list = ArrayList()
        adapter = AdapterDocs(this, list, false, "all", this, false, false)
        rvFolderDetail?.adapter = adapter
        rvFolderDetail?.layoutManager = LinearLayoutManager(this)
        // The query runs in a coroutine tied to the activity lifecycle, so it is cancelled if the
        // activity is destroyed first; until it finishes, the list shows no rows.
        lifecycleScope.launch {
            val docs = DbHelper.getFolderDoc(entity!!.id)
            if (docs != null) {
                list!!.addAll(docs)
            }
            // For example, zero returned documents gives a toast and no refresh, while three
            // documents trigger a redraw showing three rows.
            if (list!!.isNotEmpty()) adapter!!.notifyDataSetChanged() else MyUtils.showToast(
                this@FolderDetailsActivity, "You haven't read anything yet"
            )
        }
        rvFolderDetail?.let { recyclerView ->
            recyclerView.addOnItemTouchListener(
                RecyclerTouchListener(
                    this,
                    recyclerView,
                    object : RecyclerTouchListener.ClickListener {
                        override fun onClick(view: View, position: Int) {
                            // position indexes the same list the adapter draws from, so it matches
                            // the tapped row.
                            if (list?.get(position) != null) {
                                val pdfIntent = Intent(this@FolderDetailsActivity, Pdf::class.java)
                                // Reuses the "modelclasses" key.
                                pdfIntent.putExtra("modelclasses", list?.get(position))
                                startActivity(pdfIntent)
                            }
                        }

                        override fun onLongClick(view: View, position: Int) {}
                    })
            )
        }
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * The toolbar's Up arrow behaves like Back, and returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initAds() {
    }
}
