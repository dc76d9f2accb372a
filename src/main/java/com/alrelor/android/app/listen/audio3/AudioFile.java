/*
 * Reads an MP3 file's metadata once, in the constructor. It skips a leading ID3v2 tag, takes title
 * and artist from a trailing ID3v1 tag, and decodes the first MPEG frame header found after the
 * leading tag. The decoded bitrate, sample rate and channel count, together with the audio byte
 * length between the two tags, feed the duration, frame size and frame duration values. All state
 * is set during construction and read afterwards through getters and the time/offset conversions,
 * which map milliseconds to byte positions past the ID3v2 tag using the single bitrate from that
 * one header. A read or parse failure is caught and printed, and the fields not yet set keep their
 * defaults.
 */
package com.alrelor.android.app.listen.audio3;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class AudioFile extends File {
    private static final int[][][] BIT_RATE_TABLE;
    private static final int[][] SAMPLE_RATE_TABLE;


    static {
        // Indexed as [versionIndex][layerIndex][bitrate_index] in kbps; index 0 of each row is 0,
        // so a header with bitrate index 0 makes the duration division below throw.
        BIT_RATE_TABLE = new int[][][]{
                {
                        {0, 32, 64, 96, 128, 160, 192, 224, 256, 288,
                                320, 352, 384, 416, 448},
                        {0, 32, 48, 56, 64, 80, 96, 112, 128, 160,
                                192, 224, 256, 320, 384},
                        {0, 32, 40, 48, 56, 64, 80, 96, 112, 128,
                                160, 192, 224, 256, 320}
                },
                {
                        {0, 32, 48, 56, 64, 80, 96, 112, 128, 144,
                                160, 176, 192, 224, 256},
                        {0, 8, 16, 24, 32, 40, 48, 56, 64, 80,
                                96, 112, 128, 144, 160},
                        {0, 8, 16, 24, 32, 40, 48, 56, 64, 80,
                                96, 112, 128, 144, 160}
                }
        };
        // Rows are indexed by the raw two version bits, not by versionIndex: 3 selects the 44100
        // row, 2 the 22050 row and 0 the 11025 row, while row 1 and column 3 hold 0.
        SAMPLE_RATE_TABLE = new int[][]{{11025, 12000, 8000, 0}, {0, 0, 0, 0},
                {22050, 24000, 16000, 0}, {44100, 48000, 32000, 0}};
    }

    /** 时长（毫秒） */
    private float durationMillis = -1;
    /** 音频数据长度（不含 ID3 标签） */
    private long audioLength = -1;
    /** 每帧的大小 */
    private int frameSize;
    /** 帧时长 */
    private float frameDuration;
    /** 比特率 */
    private int bitrateKbps = -1;
    /** 采样率（赫兹） */
    private int sampleRate = -1;
    /** 声道数 */
    private int channels = 1;
    /** id3v1的长度 **/
    private int tagLength = 0;
    /** id3v2的长度 **/
    private int id3Length;
    /** 标题 **/
    private String title;
    /** 作者 **/
    private String artist;

    /**
     * Order matters here: audioLength must be set from both tag lengths before parseFrameHeader
     * runs, because the duration is computed from it. A file shorter than 128 bytes makes the seek
     * to length - 128 throw, so the header is never decoded and audioLength stays -1.
     */
    public AudioFile(String path) {
        super(path);
        id3Length = 0;
        title = "";
        artist = "未知艺术家";
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(this, "r");
            // 先读取文件头，跳过 id3v2
            byte[] head = new byte[10];
            // The return value is ignored, so if the file has fewer than 10 bytes the unread part
            // of head stays zero.
            raf.read(head);
            String headerBitStr = null;
            if (identifyTag(head) == 2) {
                Logger.debug("该数据是 Id3v2");
                this.id3Length = id3v2Length(head);
                Logger.debug("该数据是 Id3v2 长度：" + id3Length);
                // When the computed tag size is not positive, headerBitStr stays null and
                // parseFrameHeader does nothing.
                if (id3Length > 0) {
                    // 移除文件前面部分的 ID3V2.X，得到真正有效的文件头部
                    raf.seek(id3Length);
                    // head is reused, so the 10 bytes at the start of the audio data replace the
                    // tag header, and only their first 32 bits are decoded.
                    raf.read(head);
                    headerBitStr = toBitString(head);
                }
            } else {
                // This path is also taken when identifyTag returned -1, because parseFrameHeader
                // checks the 11-bit sync again itself.
                headerBitStr = toBitString(head);
            }
            // 移除文件尾部 ID3V1
            byte[] tail = new byte[128];
            raf.seek(raf.length() - 128);
            raf.read(tail);
            parseId3v1(tail);

            // Example: a 4,000,267-byte file with a 267-byte ID3v2 tag and no ID3v1 tag gives
            // 4,000,000.
            audioLength = raf.length() - id3Length - tagLength;
            parseFrameHeader(headerBitStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 2 表示文件头是 ID3v2.x 标签，1 表示文件头直接是 MPEG 帧同步头，-1 表示两者都不是
     */
    private static int identifyTag(byte[] head) {
        // At least 4 bytes are required. A head starting with the letters ID3 in any case is never
        // tested for frame sync, and any exception during decoding is reported as -1.
        if (head != null && head.length > 3) {
            try {
                String id3Tag = new String(head, 0, 3);
                if ("ID3".equalsIgnoreCase(id3Tag)) {
                    return 2;
                }
                String bitStr = toBitString(head);
                int frameSync = parseBits(bitStr.substring(0, 11));
                // 2047 is eleven 1 bits, the MPEG frame sync pattern.
                if (frameSync == 2047) {
                    return 1;
                }
            } catch (Exception ex) {
                // 直接返回-1
            }
        }
        return -1;
    }

    /**
     * 将一个字节转换为 8 位的二进制比特字符串
     */
    private static String byteToBits(byte bits) {
        String bitString;
        // Masking with 255 turns a negative byte into 0-255, so -1 becomes 11111111; shorter
        // results are left-padded, so 5 becomes 00000101.
        bitString = Integer.toBinaryString(bits & 255);
        String addZero = "00000000";
        addZero = addZero.substring(0, 8 - bitString.length());
        bitString = (new StringBuilder(String.valueOf(addZero))).append(
                bitString).toString();

        return bitString;
    }

    private void parseFrameHeader(String headerBitStr) {
        // At least 32 bits (4 bytes) are needed. Bit 15 and bits 22-23 are not read below.
        if (headerBitStr != null && headerBitStr.length() > 31) {
            int frameSync = parseBits(headerBitStr.substring(0, 11));
            int version = parseBits(headerBitStr.substring(11, 13));
            int layer = parseBits(headerBitStr.substring(13, 15));
            int bitrate_index = parseBits(headerBitStr.substring(16, 20));
            int sampleRateBits = parseBits(headerBitStr.substring(20, 22));
            int channelMode = parseBits(headerBitStr.substring(24, 26));

            // Worked example: header bytes FF FB 90 64 give version 3, layer 1, bitrate index 9,
            // sample-rate bits 0 and channel mode 1, which yields 128 kbps, 44100 Hz and 2
            // channels.
            if (frameSync == 2047) {
                int versionIndex;
                // Version bits 3 select row 0 of the bitrate table, and 0, 1 and 2 all use row 1.
                if (version == 3) {
                    versionIndex = 0;
                } else {
                    versionIndex = 1;
                }

                int layerIndex;
                // Maps layer bits 3, 2 and 1 to indexes 0, 1 and 2; layer bits 0 also land on 2.
                if ((3 - layer) >= 3) {
                    layerIndex = 2;
                } else {
                    layerIndex = 3 - layer;
                }
                // Bitrate index 15 has no entry in the 15-element rows, so the lookup throws and
                // the constructor's catch leaves the later fields at their defaults.
                this.bitrateKbps = BIT_RATE_TABLE[versionIndex][layerIndex][bitrate_index];
                // audioLength already excludes both tags; the long division truncates before
                // multiplying by 8.
                this.durationMillis = this.audioLength / this.bitrateKbps * 8L;
                this.sampleRate = SAMPLE_RATE_TABLE[version][sampleRateBits];
                int padding = 4;
                // At 128 kbps and 44100 Hz: 1152 / 44100 * 128000 / 8 = 417.96, which is ceiled to
                // 418, and the fixed 4 gives 422 bytes.
                this.frameSize = (int) Math
                        .ceil(1152F
                                * (1F / this.sampleRate)
                                * (this.bitrateKbps * 1000F) / 8F)
                        + padding;
                this.frameDuration = computeFrameDuration();

                // Channel mode 3 is single-channel, and the other three modes count as two
                // channels.
                if (channelMode == 3) {
                    this.channels = 1;
                } else {
                    this.channels = 2;
                }
            }
        }
    }

    private static int parseBits(String bitString) {
        // Parses a string of 0s and 1s as base 2, and throws NumberFormatException on an empty
        // string or any other character.
        return Integer.valueOf(bitString, 2).intValue();
    }

    /**
     * 获取音频文件 ID3V1 的作者，歌名等信息
     */
    private void parseId3v1(byte[] id3v1Buf) {
        // Only a 128-byte block starting with TAG in any case sets tagLength to 128. Otherwise
        // title stays empty and artist keeps its default.
        if (id3v1Buf != null && id3v1Buf.length == 128) {
            try {
                String id3Tag = new String(id3v1Buf, 0, 3);
                if ("TAG".equalsIgnoreCase(id3Tag)) {
                    tagLength = 128;
                    // 标题和作者各占 30 个字节
                    title = new String(id3v1Buf, 3, 30, "GBK").trim();
                    artist = new String(id3v1Buf, 33, 30, "GBK").trim();
                }
            } catch (Exception ex) {
                // 不做处理
            }
        }
    }

    /**
     * 获取 ID3V2.X 的数据长度
     */
    private static int id3v2Length(byte[] head) {
        int length = 0;
        if (head != null && head.length > 9) {
            // Each of the four size bytes carries 7 bits (multipliers 2^21, 2^14, 2^7, 1). The
            // 10-byte header is added so the result is the offset of the first byte after the tag;
            // for example, size bytes 00 00 02 01 give 2*128 + 1 + 10 = 267.
            int b1 = head[6] * 2097152;
            int b2 = head[7] * 16384;
            int b3 = head[8] * 128;
            int b4 = head[9];
            length = b1 + b2 + b3 + b4 + 10;
        }
        return length;
    }

    /**
     * 将字节数组转换为二进制比特字符串，每个字节占 8 位
     */
    private static String toBitString(byte[] head) {
        // Each byte yields 8 characters, so a 10-byte head gives 80, and the builder grows past
        // its initial 32 as needed.
        StringBuilder builder = new StringBuilder(32);
        for (byte tmp : head) {
            String bitString = Integer.toBinaryString(tmp & 255);
            String addZero = "00000000";
            addZero = addZero.substring(0, 8 - bitString.length());
            builder.append(addZero).append(bitString);
        }
        return builder.toString();
    }

    /**
     * Repeats the constructor's read steps on this file and overwrites the same fields.
     */
    private void parseFile() {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(this, "r");
            // 先读取文件头，跳过 id3v2
            byte[] head = new byte[10];
            raf.read(head);
            String headerBitStr = null;
            if (identifyTag(head) == 2) {
                Logger.debug("该数据是 Id3v2");

                this.id3Length = id3v2Length(head);
                Logger.debug("该数据是 Id3v2 长度：" + id3Length);
                if (id3Length > 0) {
                    // 移除文件前面部分的 ID3V2.X，得到真正有效的文件头部
                    raf.seek(id3Length);
                    raf.read(head);
                    headerBitStr = toBitString(head);
                }
            } else {
                headerBitStr = toBitString(head);
            }
            // 移除文件尾部 ID3V1
            byte[] tail = new byte[128];
            raf.seek(raf.length() - 128);
            raf.read(tail);
            parseId3v1(tail);

            audioLength = raf.length() - id3Length - tagLength;
            parseFrameHeader(headerBitStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same formula as the frame size in parseFrameHeader, taken from the current
     * sampleRate and bitrateKbps.
     */
    private int computeFrameSize() {
        return (int) Math.ceil(1152F * (1F / sampleRate)
                * (bitrateKbps * 1000f) / 8F) + 4;
    }

    /**
     * Milliseconds per 1152-sample frame: at 44100 Hz, 1152 / 44100 * 1000 is about 26.12 ms.
     */
    private float computeFrameDuration() {
        return 1152F * (1F / sampleRate) * 1000f;
    }

    private int estimatedDuration() {
        // Multiplies whole frames by frame duration, and the long division truncates first. With
        // 4,000,000 bytes and 422-byte frames, 9,478 frames * 26.12 is about 247,600 ms. A
        // frameSize of 0, left when no header was decoded, makes this throw ArithmeticException.
        return (int) (audioLength / frameSize * computeFrameDuration());
    }

    private int getBitrateKbps() {
        return bitrateKbps;
    }

    private String getTitle() {
        return title;
    }

    final public int toAudioOffset(final int time) {
        // Kbps times ms gives bits, and dividing by 8 gives bytes; the product is taken in long so
        // it does not overflow int. Example: 10,000 ms at 128 kbps lands 160,000 bytes past
        // id3Length.
        return time <= 0 ? this.id3Length : (int) (this.id3Length + (long) this.bitrateKbps * time / 8);
    }

    /**
     * Inverse of toAudioOffset. Every nonzero table bitrate is a multiple of 8, so bitrateKbps / 8
     * gives exact bytes per millisecond: 128 kbps gives 16, and an offset 160,000 past id3Length
     * maps to 10,000 ms.
     */
    final public int millisForOffset(final long offset) {
        // An unparsed header (bitrate -1 or 0) gives 0 rather than a division by zero.
        return this.bitrateKbps <= 0 ? 0 : (int) ((offset - this.id3Length) / (this.bitrateKbps / 8));
    }

    public final long getDataOffset() {
        // Byte offset of the first frame, which is the full ID3v2 tag length including its header,
        // or 0 without one.
        return id3Length;
    }

    public final int getDuration() {
        // Truncates the float, and gives -1 when the header was not decoded.
        return (int) durationMillis;
    }

    public final long getAudioLength() {
        return audioLength;
    }

    public final int getSampleRate() {
        return sampleRate;
    }

    public final int getChannels() {
        return channels;
    }

    public final String getArtist() {
        return artist;
    }
}
