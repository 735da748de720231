package dashboard

import android.app.Activity
import android.content.Intent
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
import chat.ChatListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.chatlibrary.AMSChatViewImpl

/** The customer-support chat: the chat view, set up with the store's chat settings, under a title bar. */
class ChatFragment : Fragment(), TitleBarListener, ChatListener {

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
        chatView?.setChatEventsListener(this)
        chatView?.openChat(requireContext(), requireActivity())
    }

    /** A file input of the chat page: the chooser (files or a camera photo) opens for its result. */
    override fun onFileChooser(intent: Intent) {
        @Suppress("deprecation")
        startActivityForResult(intent, chatView!!.chatWebView.fileChooserRequestCode)
    }

    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val web = chatView?.chatWebView ?: return
        // a camera photo comes back without data, in the file the camera was given
        val picked = if (resultCode != Activity.RESULT_OK) null
            else data?.data?.let { arrayOf(it) } ?: web.cameraImageUri?.let { arrayOf(it) }
        web.filePathCallback?.onReceiveValue(picked)
        web.filePathCallback = null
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
