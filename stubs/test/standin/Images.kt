// Stand-in server (test scope): the images the seed articles name (images.example, drawn on request) and the ones the app uploads.
package standin

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/** Images by path: seeded ones drawn from their spec (w, h, color) at the asked width; uploads as sent; files/ from the data folder. */
class Images(private val specs: Map<String, Any?>, private val dataDir: File) {
  private val uploads = ConcurrentHashMap<String, Pair<ByteArray, String>>()

  fun serve(path: String, width: Int?): Reply {
    uploads[path]?.let { (bytes, type) -> return Reply(200, bytes, type) }
    if (path.startsWith("/files/") && !path.contains("..")) File(dataDir, path).takeIf { it.isFile }?.let { file ->
      return Reply(200, file.readBytes(), if (file.name.endsWith(".pdf")) "application/pdf" else "application/octet-stream")
    }
    val spec = specs[path.trimStart('/')] as? Map<*, *> ?: return Reply.error(404, "no image $path")
    val w0 = spec["w"].long()!!.toInt()
    val h0 = spec["h"].long()!!.toInt()
    val w = (width ?: w0).coerceIn(1, 4000)
    val h = (h0.toLong() * w / w0).toInt().coerceAtLeast(1)
    val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply {
      color = Color.decode(spec["color"] as String)
      fillRect(0, 0, w, h)
      color = color.brighter()
      fillOval(w / 4, h / 4, w / 2, h / 2)
      dispose()
    }
    val format = if (path.endsWith(".png")) "png" else "jpg"
    val out = ByteArrayOutputStream()
    ImageIO.write(image, format, out)
    return Reply(200, out.toByteArray(), if (format == "png") "image/png" else "image/jpeg")
  }

  /** Keeps an upload and answers with where it is and its size. */
  fun store(bytes: ByteArray, mimeType: String): Map<String, Any?> {
    val path = "/uploads/${uploads.size + 1}." + (if (mimeType.endsWith("png")) "png" else "jpg")
    uploads[path] = bytes to mimeType
    val image = runCatching { ImageIO.read(bytes.inputStream()) }.getOrNull()
    return mapOf("url" to "https://images.example$path", "type" to mimeType, "w" to image?.width, "h" to image?.height)
  }
}
