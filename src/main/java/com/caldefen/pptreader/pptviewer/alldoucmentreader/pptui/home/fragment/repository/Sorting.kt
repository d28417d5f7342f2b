/*
 * Returns sorted copies of a WordEntity list by modified date, size or name, in either direction,
 * and never reorders the list passed in. Every method overwrites the shared newList field with a
 * new list and returns it, so a list handed out earlier keeps its order when a later call runs.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment.repository

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptdatabaseutils.entity.WordEntity

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class Sorting {

    private  var  newList :MutableList<WordEntity> = mutableListOf()


    fun sortDateAscending(list: List<WordEntity>): List<WordEntity> {
        newList = list.toMutableList()
        // An empty input returns the empty copy unchanged.
        if (newList.isNotEmpty()) {

             // The pattern matches the one DocFetcher formats with. A null modifiedDate fails the
             // !! and unmatched text makes parse throw, and sortedBy calls the selector on each
             // comparison, so dates are parsed many times.
             val dateFormat: DateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
             newList = newList.sortedBy {
               dateFormat.parse(it.modifiedDate!!)
             }.toMutableList()


        }
        return newList
    }
    fun sortDateDescending(list: List<WordEntity>): List<WordEntity> {
        newList = list.toMutableList()
        if (newList.isNotEmpty()) {
            val dateFormat: DateFormat = SimpleDateFormat("h:mm a dd MMMM yyyy")
            newList = newList.sortedByDescending {
                dateFormat.parse(it.modifiedDate!!)
            }.toMutableList()
        }
        return newList
    }


    fun sortSizeAscending(list: List<WordEntity>): List<WordEntity> {
        newList = list.toMutableList()
        if (newList.isNotEmpty()) {
            // sortedBy is stable, so files of equal byte count keep their input order.
            newList = newList.sortedBy { it.sizeInKb }.toMutableList()
        }
        return newList
    }
    fun sortSizeDescending(list: List<WordEntity>): List<WordEntity> {
        newList = list.toMutableList()
        if (newList.isNotEmpty()) {
            newList = newList.sortedByDescending { it.sizeInKb }.toMutableList()
        }
        return newList
    }


    fun sortNameAscending(list: List<WordEntity>): List<WordEntity> {
        newList = list.toMutableList()
        if (newList.isNotEmpty()) {
            // Lowercasing makes the order case-insensitive, e.g. "apple" before "Banana"; null
            // names sort first here and last in the descending version.
            newList = newList.sortedBy { it.documentName?.lowercase(Locale.getDefault()) }
                    .toMutableList()
        }
        return newList
    }

    fun sortNameDescending(list: List<WordEntity>): List<WordEntity> {
        newList = list.toMutableList()
        if (newList.isNotEmpty()) {
            newList = newList.sortedByDescending { it.documentName?.lowercase(Locale.getDefault()) }
                    .toMutableList()
        }
        return newList
    }
}
