package dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.belrenia.android.R
import app.belrenia.android.base.BaseActivity
import app.belrenia.android.ui.activities.HomeActivity
import app.titlebar.TitleBarListener
import app.viewmodel2.ProductDetailViewModel
import base.BaseAdapter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import databinding.VariationSelectionBinding

/**
 * The options of one product attribute (argument "title"), as [ProductDetailViewModel.imageUrls] holds them
 * with the current choice; the chosen option goes back through [ProductDetailViewModel.message].
 */
class VariationSelectionFragment : Fragment(), TitleBarListener {

    lateinit var binding: VariationSelectionBinding

    val viewModel: ProductDetailViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VariationSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarHeading(arguments?.getString("title").orEmpty())
        binding.amsTitleBar.setLeftButton(AMSTitleBar.TitleBarItem.BACK)
        binding.amsTitleBar.setTitleBarListener(this)

        val (options, current) = viewModel.imageUrls.value ?: Pair(emptyList<String>(), "")
        binding.rvOptions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOptions.adapter = BaseAdapter(R.layout.layout_item_variation_option, options.orEmpty()) { _, option, _, row ->
            row.findViewById<TextView>(R.id.tv_option).text = option
            row.findViewById<RadioButton>(R.id.rb_option).isChecked = option == current
            row.setOnClickListener {
                viewModel.message.value = option
                close()
            }
        }
    }

    private fun close() {
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).replaceCurrentFragment(this)
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        (requireActivity() as BaseActivity).onTitleBarLeftButtonClick(item, this)
    }

    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {
    }

    override fun onSearchSubmitted(query: String) {
    }

    override fun onSearchCleared() {
    }

    override fun onClose() {
    }
}
