/*
 * Hilt bindings for the singleton component: the app object cast to MyApplication, and a
 * SharedPrefrencePpt built over the Application.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.di

import android.app.Application
import com.caldefen.pptreader.pptviewer.alldoucmentreader.MyApplication
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptutility.SharedPrefrencePpt
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * What the view models' constructors take: the app itself (DocViewModel) and its preferences
 * (SharedViewModel).
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    fun provideApplication(application: Application): MyApplication = application as MyApplication

    /**
     * This binding has no scope annotation, so Dagger builds a new SharedPrefrencePpt for each
     * injection.
     */
    @Provides
    fun provideSharedPreferences(application: Application): SharedPrefrencePpt = SharedPrefrencePpt(application)
}
