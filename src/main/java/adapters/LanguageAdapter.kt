/*
 * Lists languages as rows with a name, a translated title and a radio button that mirrors each
 * model's isChecked flag. A tap on the radio button only reports the tapped model through
 * onLanguageSelected. The adapter never changes any isChecked flag itself, so the caller must
 * update the models and notify the adapter for the checked row to move.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.belrenia.android.R
import app.belrenia.android.network.models.customerLanguage.CustomerLanguageModel

import java.util.ArrayList

class LanguageAdapter(
    val languages: ArrayList<CustomerLanguageModel>,
    context: Context,
    val onLanguageSelected: (CustomerLanguageModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LanguageViewHolder
        val languageItem = languages[position]

        viewHolder.languageName.text = languageItem.name
        viewHolder.languageTranslation.text = languageItem.title
        // Setting the checked state on every bind, true or false, stops a recycled row from
        // keeping the previous item's state.
        viewHolder.radioButton.isChecked = languageItem.isChecked

        viewHolder.radioButton.setOnClickListener {
            onLanguageSelected(languageItem)
        }
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageName: TextView = itemView.findViewById(R.id.tv_language)
        val languageTranslation: TextView = itemView.findViewById(R.id.tv_translation)
        val radioButton: RadioButton = itemView.findViewById(R.id.btn_radio)
    }
}
