/*
 * Builds ViewModels by reflectively calling their constructor that takes an Application, passing
 * the application field, which must be assigned before the first create call.
 */
package com.hh.hhlib.base

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HAndroidViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    lateinit var application: Application

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (ViewModel::class.java.isAssignableFrom(modelClass)) {
            return try {
                modelClass.getConstructor(Application::class.java)
                    .newInstance(application)
            } catch (e: Exception) {
                // Any lookup or construction failure, such as a class without an (Application)
                // constructor, is rethrown wrapped with the class name.
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }
        return super.create(modelClass)
    }


    companion object

}
