package app.content.navigation

import android.content.DialogInterface
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import app.article.detail.ActivityHost
import app.article.detail.ArticleContext
import app.article.detail.BasicProfileContext
import app.article.detail.ChannelContext
import app.article.detail.Context2
import app.article.detail.ConversationScope
import app.article.detail.UnreadBadgeItem
import app.json.RawJsonUtils
import app.observe.ActivityCallback
import app.plugin.Plugin
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renmetix.albertschweitzer.R
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentNavigation {
  class SelectTabCallback(
    private val continuation: Continuation<Unit>,
    private val navigation: ContentNavigation, private val index: Int
  ) : ActivityCallback {
    override fun onActivity(activity: FragmentActivity) {
      val bnv = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
      val tabsAnno = bnv.tabsOf
      if (tabsAnno.isNotEmpty() && index < tabsAnno.size) {
        val context = navigation.dependencies.appComponent.app.context
        val appId = context.resources.getIdentifier(
          "content_navigation_$index", "id", context.packageName
        )
        bnv.selectedItemId = appId
      }
      continuation.resume(Unit)
    }
  }

  // Stores the position of the last tab whose context matches the target.
  class FindIndexCallback(
    private val continuation: Continuation<Unit>,
    navigation: ContentNavigation, private val target: Context2,
    private val index: AtomicReference<Int?>
  ) : ActivityCallback {
    override fun onActivity(activity: FragmentActivity) {
      val bottomNavigationView =
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
      val tabs = bottomNavigationView.tabsOf
      if (tabs.isNotEmpty()) {
        for ((pos, tab) in tabs.withIndex()) {
          val tabContext = tab.context
          if (target is ArticleContext) {
            if (tabContext is ArticleContext) {
              if (tabContext.article.id == target.article.id && tabContext.article.sourceId == target.article.sourceId) {
                index.set(pos)
              }
            }
          } else if (target is ChannelContext) {
            if (tabContext is ChannelContext) {
              if (tabContext.channel.id == target.channel.id && tabContext.channel.category == target.channel.category) {
                index.set(pos)
              }
            }
          }
        }
      }
      continuation.resume(Unit)
    }
  }

  inner class DialogClickListener(
    private val view: View,
    private val item: ChannelContext
  ) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
      openEditPost(view, item, null)
    }
  }

  class HandleSelectCoroutine(
    private val navigation: ContentNavigation,
    private val target: Context2,
    private val view: View
  ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      withContext(Dispatchers.IO) {
        val articleQueries = getDatabaseOf(navigation).articleQueries()
        val uid = (target as BasicProfileContext).profile.uid
        val profile = articleQueries.getProfileByUid(uid)
        if (profile != null) {
          val parent = target.parentContext ?: target.getRoot()
          val activityHost = ActivityHost(profile, parent)
          navigation.openProfileDetail(activityHost, view)
        }
      }
    }
  }

  class OpenMessengerCoroutine(
    private val navigation: ContentNavigation,
    private val conversationId: String,
    private val profile: UnreadBadgeItem,
    private val view: View
  ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      val conversationDao = getDatabaseOf(navigation).conversationDao()
      val conversation = conversationDao.findById(conversationId)
      if (conversation != null) {
        val child: Context2 = ConversationScope(conversation, profile)
        child.shouldHideTabBar = true
        val data = ContentNavigation.createBundle(child)
        val navController = view.findNavController()
        navController.navigate(R.id.to_messenger_conversation, data)
      } else {
        val data = ContentNavigation.createBundle(profile)
        withContext(Dispatchers.Main) {
          val navController = view.findNavController()
          navController.navigate(R.id.messengerFragment, data)
        }
      }
    }
  }

  class OpenPluginCoroutine(
    private val navigation: ContentNavigation,
    private val plugin: Plugin,
    private val view: View
  ) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
      return try {
        val urlWithParameters = plugin.url.newBuilder()
        urlWithParameters.addQueryParameter("redirect", false.toString())
        val response = navigation.dependencies.appComponent.app.client.fetchRedirect(
          urlWithParameters.build()
        )
        if (response != null) {
          val entryUrl = RawJsonUtils.valueAt(response, "entrypointUrl").valueAs(String::class.java, true)
          val entryUri: Uri? = Uri.parse(entryUrl)
          if (entryUri != null) {
            navigation.openPreferredBrowser(entryUri, plugin.browserType, view)
          } else {
            null
          }
        } else {
          null
        }
      } catch (ex: Throwable) {
        Log.e("ContentNavigation", "openPlugin error", ex)
      } finally {
        withContext(Dispatchers.Main) {
          val progress = getAppControllerOf(navigation).progress
          progress.setBusy(false)
        }
      }
    }
  }

  class OpenUriCoroutine(
    private val uri: Uri,
    private val navigation: ContentNavigation,
    private val view: View
  ) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      navigation.openPreferredBrowser(uri, view = view)
    }
  }

}
