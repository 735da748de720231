package dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.belrenia.android.R
import app.belrenia.android.base.BaseActivity
import app.belrenia.android.ui.activities.HomeActivity
import app.databinding.FragmentChatBinding
import app.titlebar.TitleBarListener
import chat.ChatConfig
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.chatlibrary.AMSChatViewImpl

/** The customer-support chat: the chat view, set up with the store's chat settings, under a title bar. */
class ChatFragment : Fragment(), TitleBarListener {

    /** The chat view; the home screen opens it when this screen is chosen from the bottom bar. */
    var chatView: AMSChatViewImpl? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChatBinding.inflate(inflater, container, false)
        chatView = binding.chatView
        binding.amsTitleBar.setTitleBarHeading(arguments?.getString("postTitle") ?: getString(R.string.content_chat_title))
        binding.amsTitleBar.setTitleBarListener(this)
        val fromBottom = arguments?.getBoolean("fromBottom") == true
        binding.amsTitleBar.setLeftButton(
            when {
                !fromBottom -> AMSTitleBar.TitleBarItem.BACK
                (activity as? HomeActivity)?.isMenuEnabled() == true -> AMSTitleBar.TitleBarItem.MENU
                else -> AMSTitleBar.TitleBarItem.NONE
            }
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val store = ChatConfig.ChatConfigStore
        if (store.chatType != null) {
            chatView?.setChatConfig(
                ChatConfig(store.chatType, store.accountId, store.accountKey, store.widgetId, store.widgetKey, store.appId, store.apiKey)
            )
        }
        chatView?.openChat(requireContext(), requireActivity())
    }

    override fun onDestroyView() {
        chatView = null
        super.onDestroyView()
    }

    override fun onMenuItemSelected(item: AMSTitleBar.TitleBarItem) {
        (requireActivity() as BaseActivity).onTitleBarLeftButtonClick(item, this)
    }

    override fun onClose() {}
    override fun onSearchSubmitted(query: String) {}
    override fun onTitleBarActionSelected(action: AMSTitleBar.TitleBarAction) {}
    override fun onSearchCleared() {}
}
