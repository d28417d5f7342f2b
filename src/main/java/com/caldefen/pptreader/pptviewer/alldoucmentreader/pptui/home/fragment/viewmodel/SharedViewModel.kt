/*
 * Holds home-screen state shared between fragments. On creation it reads the internal storage size
 * once into three Compose states, in GB rounded to two decimals. A tapped menu category goes
 * through hOnItemClicked to hSetData, which emits a PassingValues event on a shared flow and then
 * stores the position in preferences.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.viewmodel

import android.os.Environment
import android.os.StatFs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.modelclass.PassingValues
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.model.ModelHomeMenu
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class SharedViewModel @Inject constructor(
    private val sharedPreference: SharedPrefrencePpt,
) : ViewModel() {

    /**
     * Created with no replay and no buffer, so an emit with no collector is dropped, and with
     * collectors it suspends until all of them have received the value.
     */
    private val _passingValue: MutableSharedFlow<PassingValues> = MutableSharedFlow()
    var passingValue: SharedFlow<PassingValues> = _passingValue.asSharedFlow()
    private val _totalSpace: MutableState<Float> = mutableStateOf(0.0f)
    val totalSpace: State<Float> = _totalSpace

    private val _availableSpace: MutableState<Float> = mutableStateOf(0.0f)
    val availableSpace: State<Float> = _availableSpace

    private val _usedSpace: MutableState<Float> = mutableStateOf(0.0f)
    val usedSpace: State<Float> = _usedSpace
    private var type: String? = null

    /**
     * storage is called only from here, so the storage figures are read once per view model
     * instance.
     */
    init {
        storage()
    }

    /**
     * The position is saved only after emit returns, so a collector suspended in emit delays the
     * preference write.
     */
    private fun hSetData(type: String, position: Int) {
        viewModelScope.launch {
            _passingValue.emit(PassingValues(type, position))
            sharedPreference.position = position
        }
    }
    /**
     * category.id is matched ignoring case, and an id that matches none of the eight branches
     * changes nothing; positions are ALL 0, PDF 1, Word 2, PPT 3, TXT 4, Excel 5, ZIP 6, RAR 7, so
     * an id of "word" emits ("doc", 2).
     */
    fun hOnItemClicked(category: ModelHomeMenu, position: Int) {
        if (category.id.equals("ALL", true)) {
            type = "all"
            this.hSetData(type!!, 0)
        } else if (category.id.equals("PDF", true)) {
            type = "pdf"
            this.hSetData(type!!, 1)
        } else if (category.id.equals("Excel", true)) {
            type = "xlsx"
            this.hSetData(type!!, 5)
        } else if (category.id.equals("Word", true)) {
            type = "doc"
            this.hSetData(type!!, 2)
        } else if (category.id.equals("TXT", true)) {
            type = "txt"
            this.hSetData(type!!, 4)
        } else if (category.id.equals("PPT", true)) {
            type = "pptx"
            this.hSetData(type!!, 3)
        } else if (category.id.equals("ZIP", true)) {
            type = "zip"
            this.hSetData(type!!, 6)
        } else if (category.id.equals("RAR", true)) {
            type = "rar"
            this.hSetData(type!!, 7)
        }
    }

    private fun storage() {
        try {
            // Any exception from StatFs is only logged, and all three states then keep 0.
            val internalStorageFolder = Environment.getDataDirectory()
            val stats = StatFs(internalStorageFolder.path)
            // Free blocks times block size, e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000
            // bytes, which formatSize turns into "3.81".
            val bytesAvailable: Long = stats.availableBlocksLong * stats.blockSizeLong
            val bytesTotal: Long = stats.blockCountLong * stats.blockSizeLong
            val availableSpace: Float? = formatSize(bytesAvailable).toFloatOrNull()
            val totalSpace: Float? = formatSize(bytesTotal).toFloatOrNull()
            // formatSize returns an empty string for a size of 0 or less, which parses to null, so
            // nothing is published.
            if (totalSpace != null && availableSpace != null) {
                this._totalSpace.value = totalSpace
                this._availableSpace.value = availableSpace
                val usedStorage = totalSpace - availableSpace
                _usedSpace.value = usedStorage
                Timber.d("iAvailable size : $availableSpace , Total Size : $totalSpace, Used: $usedStorage")
            }
        } catch (e: Exception) {
            Timber.d("Exception: $e")
        }
    }

    fun getFileSize(bytes: Int): String? {
        return if (bytes < 1024) "$bytes GB" else null
    }

    /**
     * Each later test overwrites the earlier result, and the GB quotient is positive for any
     * positive size, so the GB value is always returned; e.g. 68,719,476,736 bytes gives "64.00".
     */
    private fun formatSize(size: Long): String {
        val kb: Double = size.toDouble() / 1024
        val mb: Double = size.toDouble() / (1024 * 1024)
        val gb: Double = size.toDouble() / (1024 * 1024 * 1024)

        // A point separator in every locale, as toFloatOrNull in storage reads it
        val dec = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))
        var fileSize = ""
        if (size > 0) {
            fileSize = dec.format(size)
        }
        if (kb > 0) {
            fileSize = dec.format(kb)
        }
        if (mb > 0) {
            fileSize = dec.format(mb)
        }
        if (gb > 0) {
            fileSize = dec.format(gb)
        }
        return fileSize
    }
}
