// Stand-in server (test scope): the schedule (schedule.mpl, its inserts and ads) with the answers that users sent to its polls and surveys (inbox.py "form" messages).
package standin

import java.util.Collections

class Polls(private val schedule: Any?) {
  /** Every form answer as sent: the form's id, the sender's uid and the responses. */
  val answers: MutableList<Map<String, Any?>> = Collections.synchronizedList(ArrayList())

  /** Keeps an inbox.py "form" message: `{"formId": n, "responses": [{"id": question, "response": answer, "type": t}]}`. */
  fun answer(msg: Map<String, Any?>, uid: String?) {
    answers.add(mapOf("formId" to msg["formId"].long(), "uid" to uid, "responses" to msg["responses"]))
  }

  /** The schedule as [uid] sees it: each form says whether [uid] has answered it, each poll answer how many votes it has. */
  fun scheduleFor(uid: String?): Any? {
    val copy = Json.parse(Json.write(schedule))
    for (insert in ((copy as? Map<*, *>)?.get("schedule") as? Map<*, *>)?.get("inserts") as? List<*> ?: emptyList<Any?>()) {
      val params = (insert as? Map<*, *>)?.get("params") as? MutableMap<*, *> ?: continue
      val sent = answers.filter { it["formId"] == insert["id"].long() }
      params.map()["alreadyCompleted"] = uid != null && sent.any { it["uid"] == uid }
      for (q in params["questions"] as? List<*> ?: emptyList<Any?>()) {
        val question = q.map()
        for (a in question["answers"] as? List<*> ?: emptyList<Any?>()) {
          val answer = a.map()
          answer["votes"] = sent.sumOf { s ->
            (s["responses"] as? List<*>).orEmpty().count { r -> r.map()["id"].long() == question["id"].long() && r.map()["response"].long() == answer["id"].long() }
          }
        }
      }
    }
    return copy
  }
}
