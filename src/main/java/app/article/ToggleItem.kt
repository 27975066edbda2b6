/*
 * Consent is read from and written to the profile in context.currentState. The field name, key and
 * vendor id come from the page's style values. The key picks the storage form: with a non-empty
 * key the field is a member of a keyed set; with an empty key it is a plain boolean preference.
 * Writes run asynchronously in GlobalScope.
 */
package app.article

import app.article.detail.ArticleContext
import app.observe.CoroutineScopes
import app.theme.StyleKey
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ToggleItem(
   context: ArticleContext,
   val style: ArticleDetailPage
) : ConsentManager(context) {

   /**
    * If the style has no opt-in field, the key is "", which selects the boolean-preference path
    * below.
    */
   override fun getConsentKey(): String =
      style.getString(StyleKey.OPT_IN_FIELD) ?: ""

   override fun getVendorId(): String? =
      style.getString(StyleKey.OPT_IN_LABEL)

   override fun hasConsent(): Boolean {
      val field = style.optInValue ?: return false
      val profile = context.currentState
      // Without a key, a missing or non-Boolean profile value counts as no consent.
      return if (consentKey.isNotEmpty()) {
         profile?.has(field, consentKey) ?: false
      } else  {
         (profile?.getProfileValue(field) as? Boolean) ?: false
      }
   }

   override fun setConsent(value: Boolean) {
      // Setting the value consent already has does nothing, so no sync is prepared.
      if (value != hasConsent()) {
         val field = style.optInValue ?: return
         if (consentKey.isNotEmpty()) {
            GlobalScope.launch(CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers))) {
               // The profile is read when the coroutine runs; if it is null then, the change is
               // dropped.
               val profile = context.currentState ?: return@launch
               val analytics = context.localizer
               // Exactly one list holds the field, e.g. value=true gives listOn=[field] and
               // listOff=[].
               val listOn = if (value) listOf(field) else emptyList()
               val listOff = if (!value) listOf(field) else emptyList()

               profile.updateValuesAndPrepareSync(analytics, consentKey, listOn, listOff)
            }

         } else {
            GlobalScope.launch(CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers))) {
               val profile = context.currentState ?: return@launch
               val analytics = context.localizer
               profile.setPreferenceAndPrepareSync(analytics, field, value)
            }
         }
      }
   }
}
