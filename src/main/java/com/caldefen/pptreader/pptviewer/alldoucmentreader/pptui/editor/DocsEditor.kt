/*
 * Hosts an image editing screen built around one PhotoEditor, which wraps photoEditorView and is
 * shared by every callback in the activity. The picture comes from the "path" extra and is loaded
 * straight into the view. With no extras, the user picks an image through a system chooser, and
 * the pick passes through uCrop into a fixed cache file before it becomes the source. The
 * three-column tool grid and the properties, emoji, sticker and text sheets all act on photoEditor
 * and relabel tvCurrenttool. onCreate must call initViews before the editor is built and build the
 * editor before imageIntent, since later steps dereference those fields with !!. Saving writes the
 * canvas into an app-private directory, inserts a CropEntity, then opens ImagePreview and
 * finishes.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.editor

import android.Manifest
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.theartofdev.edmodo.cropper.CropImage
import com.yalantis.ucrop.UCrop
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.DbHelper
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.CropEntity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.adapter.ToolAdapter
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.base.BaseActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.filter.FilterListener
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment.FragmentEmoji
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment.FragmentProporties
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment.FragmentSticker
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.fragment.FragmentTextEdit
import com.caldefen.pptreader.pptviewer.alldoucmentreader.ppteditor.tool.ETypeTools
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.collection.CollectionsActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.viewer.ImagePreview
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.MyUtils
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType

import java.io.File
import java.io.IOException

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The activity is its own listener for editor events, view clicks, the properties, emoji and
 * sticker fragments, the tool grid and filters, so every callback below reaches the same
 * photoEditor and tvCurrenttool fields.
 */
class DocsEditor : BaseActivity(),
    OnPhotoEditorListener,
    View.OnClickListener,
    FragmentProporties.Properties,
    FragmentEmoji.EmojiListener,
    FragmentSticker.StickerListener,
    ToolAdapter.OnItemSelected,
    FilterListener {

    /**
     * The request codes tell results apart in onActivityResult, so they must stay distinct from
     * each other and from the crop libraries' own request codes.
     */
    companion object{
         private const val TAG = "DocsEditor"
         private const val CAMERA_REQUEST = 52
         private const val PICK_REQUEST = 53
         /**
          * Fixed file name inside cacheDir, shared by startIntentFOrCrop as uCrop's destination
          * and by the UCrop.REQUEST_CROP branch that reads it back, so the two must use the same
          * name.
          */
         private const val SAMPLE_CROPPED_IMAGE_NAME = "CropImage"
    }
    /**
     * Null until onCreate builds it; handlers use !! on it, so none of them may run before
     * onCreate finishes.
     */
    var photoEditor: PhotoEditor? = null
    private var photoEditorView: PhotoEditorView? = null
    private var tvCurrenttool: TextView? = null
    private lateinit var fragmentProperties: FragmentProporties
    private lateinit var fragmentSticker: FragmentSticker
    private var rvTools: RecyclerView? = null
    /**
     * Created with this activity as its OnItemSelected listener, so taps on grid items arrive in
     * onToolSelected.
     */
    private val toolAdapter = ToolAdapter(this)
    private var constraintLayout: ConstraintLayout? = null
    var sharedPreferences: SharedPrefrencePpt? = null
    /**
     * Replaced in imageIntent by the "path" extra, which can be null; the crop button acts only
     * while this is non-null.
     */
    var imagePath: String? = ""
    /**
     * Reused by FilterShow, which clones the root layout's current constraints into it on every
     * call.
     */
    private val constraintSet = ConstraintSet()
    /**
     * Checked first in onBackPressed; while true, back restores the layout instead of prompting to
     * leave.
     */
    private var isFilterVisible = false
    /**
     * Assigned only in openCamera and read in the CAMERA_REQUEST branch, so that branch relies on
     * openCamera having run earlier in this same instance.
     */
    private lateinit var mainUri: Uri
    private var undoredoLayout : LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeFullScreen()
        setContentView(R.layout.edit)
        sharedPreferences = SharedPrefrencePpt(this)

        // Must run before the PhotoEditor builder below, which dereferences photoEditorView with
        // !!.
        initViews()
        MobileAds.initialize(this) {
            // Initialization complete
        }

        val fragmentEmoji = FragmentEmoji()
        fragmentSticker = FragmentSticker()
        fragmentSticker.setStickerListener(this)
        fragmentEmoji.setEmojiListener(this)
        // If construction fails, fragmentProperties stays uninitialised, and the try block in the
        // BRUSH branch of onToolSelected catches the exception that follows.
        try {
            fragmentProperties = FragmentProporties()
            fragmentProperties.setPropertiesChangeListener(this)
        } catch (e: Exception) {
        }

        // Three columns, so six tools fill two rows.
        rvTools!!.layoutManager = GridLayoutManager(this, 3)
        rvTools!!.setHasFixedSize(true)
        rvTools!!.adapter = toolAdapter


        photoEditor = PhotoEditor.Builder(this, photoEditorView!!)
            .setPinchTextScalable(true)//set flag true if you want to scale pinched text
            .build()

        photoEditor?.setOnPhotoEditorListener(this)
        // Runs last because it calls clearAllViews on photoEditor, which only exists from the
        // previous statement.
        imageIntent()

    }

    /**
     * If there are extras, the file at "path" is loaded into the source image after overlays are
     * cleared, and a failed read only shows a toast, so the previous source stays. If there are
     * none, the user picks an image, and onActivityResult passes the pick on to uCrop.
     */
    private fun imageIntent() {
        val extras = intent.extras
        if (extras != null) {
            val path = extras.getString("path")
            imagePath = path
            if (path != null) {
                val fileUri = Uri.fromFile(File(path))
                photoEditor!!.clearAllViews()
                try {
                    val existingBitmap =
                        MediaStore.Images.Media.getBitmap(contentResolver, fileUri)
                    photoEditorView!!.source.setImageBitmap(existingBitmap)

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    MyUtils.showToast(this, e.message)
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                pickImage()

            } else {
                TODO("VERSION.SDK_INT < LOLLIPOP_MR1")
            }
        }
    }

    /**
     * Sends ACTION_GET_CONTENT for any image type, wrapped in a chooser; the chosen content URI
     * comes back under PICK_REQUEST.
     */
    private fun pickImage() {
        Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }.also {
            startActivityForResult(
                Intent.createChooser(
                    it,
                    "Select Picture"
                ), PICK_REQUEST
            )

        }
    }


    /**
     * All five buttons share this activity as their click listener, and onClick tells them apart
     * by view id.
     */
    private fun initViews() {
        undoredoLayout = findViewById(R.id.layout_undo_redo)
        photoEditorView = findViewById(R.id.photoEditorView)
        tvCurrenttool = findViewById(R.id.txtCurrentTool)
        rvTools = findViewById(R.id.rvConstraintTools)
        constraintLayout = findViewById(R.id.rootView)

        findViewById<TextView>(R.id.imgUndo).setOnClickListener(this)
        findViewById<TextView>(R.id.imgRedo).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgSave).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener(this)
        findViewById<TextView>(R.id.iv_crop).setOnClickListener(this)
    }

    private fun openCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile = File(Environment.getExternalStorageDirectory(), "POST_IMAGE.jpg")
        mainUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, "$packageName.provider", photoFile)
        } else {
            Uri.fromFile(photoFile)
        }
        // The camera app writes the full-size photo to mainUri, so the result intent does not need
        // to carry the image.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mainUri)
        startActivityForResult(cameraIntent, CAMERA_REQUEST)

    }


    override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        Timber.d(
            "onAddViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]"
        )
    }

    /**
     * Called when the user taps an existing text overlay. It reopens the text editor with that
     * text and colour, and editText writes the result back into the same rootView instead of
     * adding a new one.
     */
    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {
        FragmentTextEdit.show(this, text, colorCode)
            .setOnTextEditorListener { inputText, newColorCode ->
                val styleBuilder = TextStyleBuilder()
                styleBuilder.withTextColor(newColorCode)
                photoEditor!!.editText(rootView, inputText, styleBuilder)
                tvCurrenttool!!.setText(R.string.label_text)
            }
    }

    override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        Timber.d(
            "onRemoveViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]"
        )
    }

    override fun onStartViewChangeListener(viewType: ViewType) {
        Timber.d("onStartViewChangeListener() called with: viewType = [$viewType]")
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
        Timber.d("onStopViewChangeListener() called with: viewType = [$viewType]")
    }

    override fun onTouchSourceImage(event: MotionEvent) {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgUndo -> photoEditor!!.undo()
            R.id.imgRedo -> photoEditor!!.redo()
            // The title sheet opens only while the stored preferences report isPremium as false.
            R.id.imgSave -> {
                if (!sharedPreferences!!.isPremium) {
                    bottomSheetSaveDialog()
                }
            }

            // Closing goes through onBackPressed, so the same filter, save and discard checks
            // apply.
            R.id.imgClose -> onBackPressed()

            R.id.iv_crop -> {

                // Crops the file at imagePath, not the edited canvas. The result comes back under
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                if (imagePath != null) {
                    CropImage.activity(imagePath?.let { Uri.fromFile(File(it)) })
                        .start(this)
                }

            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled pick or crop, is ignored for every
        // request code.
        if (resultCode == RESULT_OK){
            when(requestCode){
                CAMERA_REQUEST -> {
                    // mainUri is assigned in openCamera before the capture intent is started,
                    // and the camera writes the photo to it through EXTRA_OUTPUT.
                    startIntentFOrCrop(mainUri)
                }

                PICK_REQUEST -> {
                    val uri = data?.data
                    // Both data and its URI must be present; otherwise the pick is dropped with no
                    // message.
                    if (data !=null && uri !=null){
                        startIntentFOrCrop(uri)
                    }
                }

                // uCrop's result: any error it carries is shown and the activity finishes;
                // otherwise the crop, written to the cache file startIntentFOrCrop names,
                // becomes the source.
                UCrop.REQUEST_CROP -> {
                    if (data !=null){
                        val error: Throwable? = UCrop.getError(data)
                        if (error != null) {
                            MyUtils.showToast(this, error.message)
                            finish()
                            return
                        }
                    }
                    // This also runs when data is null, because the crop file's location is fixed
                    // rather than read from the intent. An IOException is only printed and leaves
                    // the previous source in place.
                    try {
                        photoEditor!!.clearAllViews()
                        val croppedUri = Uri.fromFile(File(cacheDir, SAMPLE_CROPPED_IMAGE_NAME))
                        photoEditorView!!.source.setImageBitmap(MediaStore.Images.Media.getBitmap(contentResolver, croppedUri))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // The image at CropImage's result URI replaces the source after overlays are
                // cleared; an IOException leaves the previous image.
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    val result: CropImage.ActivityResult = CropImage.getActivityResult(data)
                    val resultUri = result.uri
                    if (data != null) {

                        try {
                            photoEditor!!.clearAllViews()
                            var existingBitmap = MediaStore.Images.Media.getBitmap(
                                contentResolver,
                                resultUri
                            )
                            photoEditorView!!.source.setImageBitmap(existingBitmap)

                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }


            }
        }

    }

    /**
     * Camera captures and gallery picks both end up at cacheDir/CropImage. JPEG at quality 100
     * gives the highest-quality JPEG encoding, and uCrop returns under UCrop.REQUEST_CROP.
     */
    private fun startIntentFOrCrop(uri: Uri) {

        val dstUri = Uri.fromFile(
            File(cacheDir, SAMPLE_CROPPED_IMAGE_NAME)
        )
        val uCrop: UCrop =
            UCrop.of(uri, dstUri)
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(100)
        uCrop.withOptions(options)
        uCrop.start(this)
    }


    /**
     * Each properties callback updates the live brush setting and relabels the current-tool text
     * as brush.
     */
    override fun onColorChanged(colorCode: Int) {
        photoEditor!!.brushColor = colorCode
        tvCurrenttool!!.setText(R.string.label_brush)
    }

    override fun onOpacityChanged(opacity: Int) {
        photoEditor!!.setOpacity(opacity)
        tvCurrenttool!!.setText(R.string.label_brush)
    }

    override fun onBrushSizeChanged(brushSize: Int) {
        // The sheet reports whole numbers, so a size of 25 becomes 25.0f.
        photoEditor!!.brushSize = brushSize.toFloat()
        tvCurrenttool!!.setText(R.string.label_brush)
    }

    override fun onEmojiClick(emojiUnicode: String) {
        photoEditor!!.addEmoji(emojiUnicode)
    }

    override fun onStickerClick(bitmap: Bitmap) {
        photoEditor!!.addImage(bitmap)
        tvCurrenttool!!.setText(R.string.label_sticker)
    }

    /**
     * Shown by onBackPressed when the editor has undo history. Discard finishes without saving,
     * and Cancel only dismisses the dialog.
     */
    private fun saveImageDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.msg_save_image))
        builder.setPositiveButton("Save") { _: DialogInterface?, _: Int ->
            MyUtils.showToast(this, "save image")
        }
        builder.setNegativeButton("Cancel") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        builder.setNeutralButton("Discard") { _: DialogInterface?, _: Int -> finish() }
        builder.create().show()
    }

    override fun onFilterSelected(photoFilter: PhotoFilter) {
        photoEditor!!.setFilterEffect(photoFilter)
    }

    /**
     * BRUSH turns on drawing mode before showing the properties sheet, so the colour, opacity and
     * size callbacks above apply to the brush. Tool types other than the four listed do nothing.
     */
    override fun onToolSelected(toolType: ETypeTools) {
        when (toolType) {
            ETypeTools.BRUSH -> try {
                photoEditor!!.setBrushDrawingMode(true)
                tvCurrenttool!!.setText(R.string.label_brush)
                fragmentProperties.show(
                    supportFragmentManager,
                    fragmentProperties.tag
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ETypeTools.TEXT -> FragmentTextEdit.show(this)
                .setOnTextEditorListener { inputText: String?, colorCode: Int ->
                    val styleBuilder = TextStyleBuilder()
                    styleBuilder.withTextColor(colorCode)
                    // inputText is forced non-null here, so a null result from the text editor
                    // would throw.
                    photoEditor!!.addText(inputText!!, styleBuilder)
                    tvCurrenttool!!.setText(R.string.label_text)
                }
            // Switches the brush to erasing strokes until another brush setting is chosen.
            ETypeTools.ERASER -> {
                photoEditor!!.brushEraser()
                tvCurrenttool!!.setText(R.string.label_eraser_mode)
            }
            ETypeTools.STICKER -> fragmentSticker.show(
                supportFragmentManager,
                fragmentSticker.tag
            )
            else -> {
            }
        }
    }

    /**
     * Clones the root layout's constraints and applies them again inside a delayed ChangeBounds
     * transition, so any bounds changes animate over 350 ms with an anticipate-overshoot curve of
     * tension 1.0.
     */
    fun FilterShow() {
        isFilterVisible = false
        constraintSet.clone(constraintLayout)
        val changeBounds = ChangeBounds()
        changeBounds.setDuration(350)
        changeBounds.setInterpolator(AnticipateOvershootInterpolator(1.0f))
        TransitionManager.beginDelayedTransition(constraintLayout!!, changeBounds)
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * The checks run in order. An open filter panel is closed first. Otherwise, if the editor has
     * history (isCacheEmpty is false), the save prompt appears. Only an unedited canvas gets the
     * plain discard prompt.
     */
    override fun onBackPressed() {
        if (isFilterVisible) {
            FilterShow()
            tvCurrenttool!!.setText(R.string.app_name)
        } else if (!photoEditor!!.isCacheEmpty) {
            saveImageDialog()
        } else {
            alertDialogExit()
        }
    }

    /**
     * OK dismisses the dialog and then finishes the activity; CANCEL only dismisses it.
     */
    private fun alertDialogExit() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("Discard")
        alertDialog.setMessage("Are you sure you want to discard changes?")
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK") { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL") { dialog, which -> dialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Creates a DocumentReader folder at the external storage root. mkdir creates only the last
     * path segment, so it fails if the parent is missing, and that failure is not reported.
     */
    private fun checkFolder() {
        val path = Environment.getExternalStorageDirectory()
            .absolutePath + "/" + "DocumentReader/"
        val dir = File(path)
        var isDirectoryCreated = dir.exists()
        if (!isDirectoryCreated) {
            isDirectoryCreated = dir.mkdir()
        }
        if (isDirectoryCreated) {
            Timber.d("Already Created")
        }
    }

    private fun bottomSheetSaveDialog() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.DialogStyle)
        val parentView = window.decorView.rootView as ViewGroup
        val childView = layoutInflater.inflate(R.layout.bottom_sheet, parentView, false)
        bottomSheetDialog.setContentView(childView)
        // The behaviour belongs to the sheet's container, the parent of the inflated view, not to
        // childView itself.
        val behavior = BottomSheetBehavior.from(childView.parent as View)
        // peekHeight is set on show, once childView has been measured, so the collapsed sheet
        // reveals the whole content; before layout its height would be 0.
        bottomSheetDialog.setOnShowListener { behavior.peekHeight = childView.height }
        bottomSheetDialog.show()
        val etImageTitle = bottomSheetDialog.findViewById<TextInputEditText>(R.id.etImageTitle)
        // Prefilled with a generated name, so the user can save without typing.
        etImageTitle!!.setText(MyUtils.getImageName())
        val btnSaveImage = bottomSheetDialog.findViewById<Button>(R.id.btnSaveImage)
        btnSaveImage!!.setOnClickListener {
            // Trimming every character <= ' ' removes spaces and control characters, so a title
            // made only of blanks counts as empty.
            val imgTitle = etImageTitle.text!!.toString().trim { it <= ' ' }
            if (imgTitle.isEmpty()) {
                MyUtils.showToast(this, "Enter Image Title")
            } else {
                saveImage(imgTitle)
            }
        }
    }

    /**
     * Returns the text after the last slash, so "/a/b/c.jpg" gives "c.jpg". With no slash,
     * lastIndexOf returns -1 and the whole string comes back.
     */
    fun getName(path: String): String {
        return path.substring(path.lastIndexOf("/") + 1)
    }

    private fun saveImage(title: String) {
        // Saving goes ahead only if requestPermission returns true for WRITE_EXTERNAL_STORAGE.
        if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkFolder()
            showLoading("Saving...")
            // The name comes from the current milliseconds, so 123456 gives "IMG_123456.jpg".
            val imageName = "IMG_" + System.currentTimeMillis() + ".jpg"
            // getDir returns an app-private directory, which Android stores with an "app_" prefix
            // and creates if missing, so the file does not land in the external folder that
            // checkFolder prepares.
            val mydir = ContextWrapper(applicationContext)
                .getDir("DocumentReader", MODE_PRIVATE)
            val filepath = mydir.path + "/" + imageName
            // Clear views removes the overlays from the canvas once the file has been written.
            val saveSettings = SaveSettings.Builder()
                .setClearViewsEnabled(true)
                .setTransparencyEnabled(true)
                .build()
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // onSuccess receives the path that was written. The database insert runs in
            // lifecycleScope, so it is cancelled if the activity is destroyed first.
            photoEditor!!.saveAsFile(filepath, saveSettings, object : PhotoEditor.OnSaveListener {
                override fun onSuccess(imagePath: String) {
                    hideLoading()
                    val entity = CropEntity()
                    entity.imagePath = imagePath
                    entity.timeStamp = System.currentTimeMillis()
                    entity.title = title
                    lifecycleScope.launch {
                        val value = DbHelper.insertCroppedDocs(entity)
                        // A null result is treated as 0, so only a positive value counts as
                        // success: 5 succeeds, while 0 or null shows the failure toast.
                        if ((value ?: 0L) > 0L) {
                            MyUtils.showToast(this@DocsEditor, "Image Saved Successfully")
                            try {
                                CollectionsActivity.flag = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // ImagePreview receives the saved path as "imagePath" and the title as
                            // "imgname", and then this editor finishes.
                            val intent = Intent(this@DocsEditor, ImagePreview::class.java)
                            intent.putExtra("imagePath", imagePath)
                            intent.putExtra("imgname", title)
                            startActivity(intent)
                            finish()

                        } else {
                            MyUtils.showToast(this@DocsEditor, "Failed to Save Image")
                        }
                    }



                }

                // The loading indicator is hidden on both outcomes, and on failure nothing is
                // inserted into the database.
                override fun onFailure(exception: Exception) {
                    hideLoading()
                    showSnackbar("Failed to save Image")
                }
            })
        }
    }



}
