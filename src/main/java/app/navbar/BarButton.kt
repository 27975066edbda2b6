package app.navbar

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.renmetix.albertschweitzer.R
import app.article.detail.Context2
import app.article.detail.ConversationScope
import app.theme.IconName
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableBoolean

/**
 * The base onClick does nothing; only subclasses that override it react to a tap.
 */
sealed class BarButton {
    open fun onClick() {}

    companion object Factory {
        /**
         * The plain action button the view models build: [icon] with [altText] as its menu title,
         * [onClick] on tap, disabled until enabled when [enabled] is false. The bar tints every
         * button alike, so [accent] changes nothing here.
         */
        operator fun invoke(
            icon: IconName,
            altText: String,
            onClick: (View) -> Unit,
            enabled: Boolean = true,
            @Suppress("UNUSED_PARAMETER") accent: Boolean = false
        ): BarButton = Create(icon, altText, onClick, null, enabled)
    }

    class Create(
        val icon: IconName,
        val title: String,
        val clickHandler: (View) -> Unit,
        extraClickHandler: ((View) -> Unit)? = null,
        private val isEnabled: Boolean = true
    ) : BarButton() {
        /**
         * This list is never cleared here, so each onClick registers every entry with the
         * dispatcher again.
         */
        val pendingActions: MutableList<OnPropertyChangedCallback> = mutableListOf()
        /**
         * Starts at isEnabled. enabledState returns this same instance, so a change made through
         * it reaches every registered callback.
         */
        private val dispatcher = ObservableBoolean(isEnabled)

        // Hands each pending action to the dispatcher.
        override fun onClick() {
            for (action in pendingActions) {
                dispatcher.addOnPropertyChangedCallback(action)
            }
        }

        /** Whether the button is enabled; observers of the menu item listen to it. */
        val enabledState: ObservableBoolean get() = dispatcher
    }

    class WelcomeBar(
        val item: Context2
    ) : BarButton() {
        val viewModel: WelcomeScreen = WelcomeScreen(item)

        @JvmField
        val title: Lazy<LiveData<String>> = lazy {
            item.syncStateLive.map(
                ProfileTemplateRenderer(this)
            )
        }

        val layoutId: Int = R.layout.bar_welcome_button

        override fun onClick() {}
    }

    class ConversationBar(
        val conversation: ConversationScope
    ) : BarButton() {
        val titleText: LiveData<String> = conversation.nameLiveData
        /**
         * subtitle carries the image LiveData, the same source avatarUrl exposes.
         */
        val subtitle: LiveData<String> = conversation.imageLiveData

        val buttonViewModel: PersonalScreen = PersonalScreen(conversation)

        val layoutId: Int = R.layout.bar_conversation

        /** The conversation's name and image, as the user card binds them. */
        @JvmField val name: LiveData<String> = conversation.nameLiveData
        /**
         * name and titleText share one LiveData, so both always show the same value.
         */
        @JvmField val avatarUrl: LiveData<String> = conversation.imageLiveData
    }
}
