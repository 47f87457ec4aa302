/*
 * Lets the user choose the app language from a dialog and applies the choice. On creation it reads
 * the saved code from SessionManager and shows the matching name. Tapping the card builds a fresh
 * list dialog, and picking row i applies code[i]. That sets the default Locale, saves the code,
 * updates the base context's resources and starts MainActivityPhase5 again. The dialog field is
 * only set in openDialog, so onItemClick depends on it having run first, which holds because only
 * the dialog's list gets this item listener.
 */
package com.renvatec.ui_activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.renvatec.R
import com.renvatec.utils.SessionManager
import java.util.Locale

class SettingActivity : AppCompatActivity(), View.OnClickListener, AdapterView.OnItemClickListener {

    private lateinit var session: SessionManager
    private lateinit var toolbar: Toolbar
    private lateinit var cardView: CardView
    private lateinit var langTv: TextView

    /**
     * Parallel to languages: code[i] is the language shown as languages[i], so both arrays must keep
     * the same order and length.
     */
    var languages = arrayOf("English", "Bahasa Melayu", "Bahasa Indonesia", "Chinese - 简体中文", "Japanese - 日本語", "Español", "Germany", "Hindi - हिन्दी", "French", "Turkish", "Arabic - عربى", "Tamil - தமிழ்", "Urdu - اردو", "Sinhala - සිංහල", "Italian")
    var code = arrayOf("en", "ms", "id", "zh", "ja", "es", "de", "hi", "fr", "tr", "ar", "ta", "ur", "si", "it")

    lateinit var listView: ListView
    lateinit var alertDialog: AlertDialog.Builder
    lateinit var dialog: AlertDialog
    private lateinit var mLocale: Locale
    lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_layout)
        session = SessionManager(this)
        initViews()
    }

    private fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        cardView = findViewById(R.id.conLang)
        langTv = findViewById(R.id.lang)

        // The card is the only view registered here, so onClick always means "open the language
        // picker".
        cardView.setOnClickListener(this)
        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.title = getString(R.string.setting)
        }

        // Precondition: the saved language must be one of code, because indexOf gives -1 otherwise
        // and languages[-1] throws.
        val pos = code.indexOf(session.keyLanguage)
        langTv.text = languages[pos]
    }

    fun openDialog() {
        // A new builder and dialog are made on each tap, so the dialog field always points at the
        // most recently shown dialog, which is the one onItemClick dismisses.
        alertDialog = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.lv_row_country, null)
        listView = view.findViewById(R.id.listView)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, languages)

        listView.adapter = adapter
        listView.onItemClickListener = this
        adapter.notifyDataSetChanged()

        alertDialog.setView(view)
        dialog = alertDialog.create()
        dialog.show()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onClick(v: View?) {
        openDialog()
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {

        // The list is built from languages, so position indexes code directly.
        changeLanguage(code[position])
        // The code is read back from the session after changeLanguage saved it. For example,
        // tapping row 2 saves "id", indexOf returns 2 and the label shows "Bahasa Indonesia".
        val pos = code.indexOf(session.keyLanguage)
        langTv.text = languages[pos]

        dialog.dismiss()
        println("xx langCode = ${code[position]}")
    }

    private fun changeLanguage(localCode: String) {

        mLocale = Locale(localCode)
        Locale.setDefault(mLocale)
        session.saveLanguage(localCode)

        // A blank Configuration is filled, not a copy of the current one, so only its locale is
        // set before it is applied.
        val configuration = Configuration()
        configuration.locale = mLocale
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)

        // API 17 and above use setLocale, while older versions set the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(mLocale)
            baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        } else {
            configuration.locale = mLocale
            baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        }

        // Reopen the main screen so it picks up the new locale
        val refresh = Intent(this, MainActivityPhase5::class.java)
        // With CLEAR_TOP, if MainActivityPhase5 is already in the task, the activities above it,
        // this one included, are finished instead of being stacked.
        refresh.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(refresh)
    }
}
