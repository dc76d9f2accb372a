// Stand-in for the app's native library "SoundTool" (libSoundTool.so, not obtainable) behind
// jni/SoundToolJni: decodes an MP3 byte stream (mpg123, feed mode) or takes raw PCM, changes its
// tempo without changing its pitch (SoundTouch) and hands out signed 16-bit little-endian
// interleaved PCM at the stream's own sample rate and channel count.
// Built on the host's libmpg123 and libSoundTouch (Debian libmpg123-dev, libsoundtouch-dev), so it
// serves host (JVM/Robolectric) runs only.
// One stream at a time (callers use them strictly one after another): each AddSrcDataBegin* drops
// the previous stream. Tempo is a change in percent (-50..+100; 0 = unchanged).
// SetMp3FilePath, SeekMp3File, SetMp3FileTempo and GetVersion have no caller and are left out.
#include <jni.h>
#include <mpg123.h>
#include <SoundTouch.h>

#include <cstring>
#include <mutex>
#include <vector>

#define JNI_METHOD(ret, name) extern "C" JNIEXPORT ret JNICALL Java_com_alrelor_android_app_listen_jni_SoundToolJni_##name

using soundtouch::SAMPLETYPE;
using soundtouch::SoundTouch;

namespace {

std::mutex lock;
mpg123_handle *decoder = nullptr;   // MP3 streams only
SoundTouch *stretcher = nullptr;    // only when tempo != 0 and the format is known
int tempo = 0;
long rate = 0;
int channels = 0;
std::vector<unsigned char> carry;   // PCM input bytes short of a whole frame
std::vector<unsigned char> out;     // processed PCM not yet read
size_t outPos = 0;

void reset() {
    if (decoder != nullptr) {
        mpg123_delete(decoder);
        decoder = nullptr;
    }
    delete stretcher;
    stretcher = nullptr;
    tempo = 0;
    rate = 0;
    channels = 0;
    carry.clear();
    out.clear();
    outPos = 0;
}

// Called once the stream's rate and channel count are known (again on a format change).
void configure() {
    if (tempo == 0) {
        return;
    }
    if (stretcher == nullptr) {
        stretcher = new SoundTouch();
    }
    stretcher->setSampleRate((unsigned int) rate);
    stretcher->setChannels((unsigned int) channels);
    stretcher->setTempoChange(tempo);
}

void receive() {
    SAMPLETYPE samples[4096];
    int frames;
    while ((frames = (int) stretcher->receiveSamples(samples, 4096 / channels)) > 0) {
        for (int i = 0; i < frames * channels; i++) {
            float v = (float) samples[i];
#ifdef SOUNDTOUCH_FLOAT_SAMPLES
            v *= 32768.0f;
#endif
            short s = v >= 32767.0f ? 32767 : v <= -32768.0f ? -32768 : (short) v;
            out.push_back((unsigned char) (s & 0xff));
            out.push_back((unsigned char) ((s >> 8) & 0xff));
        }
    }
}

// Takes whole frames of s16le PCM at the stream's format.
void process(const unsigned char *pcm, size_t bytes) {
    if (stretcher == nullptr) {
        out.insert(out.end(), pcm, pcm + bytes);
        return;
    }
    size_t count = bytes / 2;
    std::vector<SAMPLETYPE> samples(count);
    for (size_t i = 0; i < count; i++) {
        short s = (short) (pcm[2 * i] | (pcm[2 * i + 1] << 8));
#ifdef SOUNDTOUCH_FLOAT_SAMPLES
        samples[i] = s / 32768.0f;
#else
        samples[i] = s;
#endif
    }
    stretcher->putSamples(samples.data(), (unsigned int) (count / channels));
    receive();
}

// Decodes whatever whole MP3 frames the fed data holds.
void decode() {
    unsigned char pcm[16384];
    for (;;) {
        size_t done = 0;
        int ret = mpg123_read(decoder, pcm, sizeof pcm, &done);
        if (ret == MPG123_NEW_FORMAT) {
            int encoding;
            mpg123_getformat(decoder, &rate, &channels, &encoding);
            configure();
        }
        if (done > 0) {
            process(pcm, done);
        }
        if (ret != MPG123_OK && ret != MPG123_NEW_FORMAT) {
            break;  // MPG123_NEED_MORE, or an error: wait for more data
        }
    }
}

}  // namespace

JNI_METHOD(jint, AddSrcDataBeginMp3)(JNIEnv *, jobject, jint tempoChange) {
    std::lock_guard<std::mutex> guard(lock);
    reset();
    mpg123_init();
    decoder = mpg123_new(nullptr, nullptr);
    if (decoder == nullptr) {
        return -1;
    }
    mpg123_param(decoder, MPG123_ADD_FLAGS, MPG123_QUIET, 0);
    mpg123_format_none(decoder);
    const long *rates;
    size_t rateCount;
    mpg123_rates(&rates, &rateCount);
    for (size_t i = 0; i < rateCount; i++) {
        mpg123_format(decoder, rates[i], MPG123_MONO | MPG123_STEREO, MPG123_ENC_SIGNED_16);
    }
    if (mpg123_open_feed(decoder) != MPG123_OK) {
        return -1;
    }
    tempo = tempoChange;
    return 0;
}

JNI_METHOD(void, AddSrcDataMP3)(JNIEnv *env, jobject, jbyteArray data, jint len) {
    std::lock_guard<std::mutex> guard(lock);
    if (decoder == nullptr || len <= 0) {
        return;
    }
    jbyte *bytes = env->GetByteArrayElements(data, nullptr);
    mpg123_feed(decoder, (const unsigned char *) bytes, (size_t) len);
    env->ReleaseByteArrayElements(data, bytes, JNI_ABORT);
    decode();
}

JNI_METHOD(jint, AddSrcDataBegin)(JNIEnv *, jobject, jint numChannels, jint sampleRate, jint tempoChange) {
    std::lock_guard<std::mutex> guard(lock);
    reset();
    tempo = tempoChange;
    rate = sampleRate;
    channels = numChannels;
    configure();
    return 0;
}

JNI_METHOD(void, AddSrcDataPCM)(JNIEnv *env, jobject, jbyteArray data, jint len) {
    std::lock_guard<std::mutex> guard(lock);
    if (channels <= 0 || len <= 0) {
        return;
    }
    jbyte *bytes = env->GetByteArrayElements(data, nullptr);
    carry.insert(carry.end(), (unsigned char *) bytes, (unsigned char *) bytes + len);
    env->ReleaseByteArrayElements(data, bytes, JNI_ABORT);
    size_t whole = carry.size() - carry.size() % (2 * channels);
    process(carry.data(), whole);
    carry.erase(carry.begin(), carry.begin() + whole);
}

JNI_METHOD(void, AddSrcDataEnd)(JNIEnv *, jobject) {
    std::lock_guard<std::mutex> guard(lock);
    if (stretcher != nullptr) {
        stretcher->flush();
        receive();
    }
}

JNI_METHOD(jint, GetSampleRate)(JNIEnv *, jobject) {
    std::lock_guard<std::mutex> guard(lock);
    return (jint) rate;
}

JNI_METHOD(jint, GetChannel)(JNIEnv *, jobject) {
    std::lock_guard<std::mutex> guard(lock);
    return channels;
}

JNI_METHOD(jint, ReadPCMDataToBuffer)(JNIEnv *env, jobject, jbyteArray buffer) {
    std::lock_guard<std::mutex> guard(lock);
    size_t frame = channels > 0 ? 2 * channels : 2;
    size_t n = out.size() - outPos;
    size_t room = (size_t) env->GetArrayLength(buffer);
    if (n > room) {
        n = room;
    }
    n -= n % frame;
    if (n == 0) {
        return 0;
    }
    env->SetByteArrayRegion(buffer, 0, (jsize) n, (const jbyte *) out.data() + outPos);
    outPos += n;
    if (outPos == out.size()) {
        out.clear();
        outPos = 0;
    }
    return (jint) n;
}

JNI_METHOD(jbyteArray, ReadPCMData)(JNIEnv *env, jobject) {
    std::lock_guard<std::mutex> guard(lock);
    size_t n = out.size() - outPos;
    if (n == 0) {
        return nullptr;
    }
    jbyteArray result = env->NewByteArray((jsize) n);
    env->SetByteArrayRegion(result, 0, (jsize) n, (const jbyte *) out.data() + outPos);
    out.clear();
    outPos = 0;
    return result;
}
