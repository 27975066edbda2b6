// Stand-in server (test scope): points the app's *.example hosts at the stand-in server and makes its TLS certificate trusted.
package standin

import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

/**
 * The setting lives in the surefire argLine (pom.xml): `-Djavax.net.ssl.trustStore=` names
 * stubs/test/data/tls/truststore.p12, which holds only the test root (tls/root.pem) that signs the
 * server's certificate, so the JVM's default trust (OkHttp's too) accepts the server and nothing
 * else; `-Djdk.net.hosts.file=` names target/standin/hosts-<fork>, written here when the server first
 * starts, which maps every host the app names to the server's loopback address. One address per
 * JVM (kept in a system property, so every class loader, Robolectric's included, uses the same).
 */
object StandInNetwork {
  /** Every host the app (and the seed data) names; the stand-in answers for all of them. */
  val hosts = listOf(
    "api.example", "login.example", "platform.example", "community.example", "social.example",
    "proxy.example", "proxy.content.example", "platform.magazine.example", "social.messenger.example",
    "platform.messenger.example", "notifications.messenger.example", "images.example",
    "app.customer.example", "core.vendor.example", "community.vendor.example", "relay.vendor.example",
    "tenant.vendor-cloud.example", "push.vendor.example"
  )

  const val PORT = 443

  /** The loopback address the server listens on: 127.0.0.1 unless another process holds its port 443. */
  @Synchronized
  fun address(): InetAddress {
    System.getProperty("standin.address")?.let { return InetAddress.getByAddress(ipBytes(it)) }
    // parallel test JVMs (surefire's forks) start from their own address
    val first = System.getProperty("standin.fork")?.toIntOrNull() ?: 1
    val address = (first until first + 40).map { InetAddress.getByAddress(byteArrayOf(127, 0, 0, it.toByte())) }
      .firstOrNull { free(it) } ?: error("No loopback address with a free port $PORT")
    System.setProperty("standin.address", address.hostAddress)
    writeHosts(address.hostAddress)
    return address
  }

  /** A certificate for every host, made now and signed by the test root that the trust store holds. */
  fun serverCertificates(dataDir: File): HandshakeCertificates {
    val root = HeldCertificate.decode(File(dataDir, "tls/root.pem").readText())
    val server = HeldCertificate.Builder().commonName("stand-in server").signedBy(root)
      .apply { (hosts + "localhost").forEach { addSubjectAlternativeName(it) } }.build()
    return HandshakeCertificates.Builder().heldCertificate(server, root.certificate).build()
  }

  private fun writeHosts(ip: String) {
    val file = File(System.getProperty("jdk.net.hosts.file") ?: return)
    file.parentFile?.mkdirs()
    file.writeText((listOf("127.0.0.1 localhost") + hosts.map { "$ip $it" }).joinToString("\n", postfix = "\n"))
  }

  private fun free(address: InetAddress): Boolean = try {
    ServerSocket().use { it.reuseAddress = true; it.bind(InetSocketAddress(address, PORT)) }
    true
  } catch (e: java.io.IOException) {
    false
  }

  private fun ipBytes(ip: String) = ip.split('.').map { it.toInt().toByte() }.toByteArray()
}
